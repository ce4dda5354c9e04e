/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanriro.clearpro.adapter;

public class PeiXunNotLoginAdapter {}
