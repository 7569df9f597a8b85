/*
 * Declares an empty public class with no fields or methods.
 */
package com.talvalia.scanimg.universalscanner;

public class DataBindingTriggerClass {
}
