// Stand-in for the ricky.oknet library's CacheMode (no registry serves ricky.oknet).
// DEFAULT: no cache of our own; whatever HTTP itself says.
package ricky.oknet.cache;

public enum CacheMode {
    DEFAULT
}
