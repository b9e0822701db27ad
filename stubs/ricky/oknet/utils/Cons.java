// Stand-in for the ricky.oknet library's Cons (no registry serves ricky.oknet): the error kinds
// a callback's onSimpleError receives.
package ricky.oknet.utils;

public class Cons {
    public enum Error {
        UnKnow
    }
}
