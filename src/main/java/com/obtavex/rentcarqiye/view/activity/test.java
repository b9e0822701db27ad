/*
 * Declares the class test, which has no fields, methods or supertype beyond Object.
 */
package com.obtavex.rentcarqiye.view.activity;

public class test
{
}
