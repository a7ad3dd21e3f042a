/*
 * Declares an empty public class with no fields or methods.
 */
package com.peltara.literacy;

public class DataBindingInfo {}
