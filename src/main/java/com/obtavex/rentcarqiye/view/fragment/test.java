/*
 * Declares an empty public class with no fields or methods.
 */
package com.obtavex.rentcarqiye.view.fragment;

public class test {
}
