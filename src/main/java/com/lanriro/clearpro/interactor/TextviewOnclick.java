/*
 * Single callback that reports a click through an int id the caller supplies.
 */
package com.lanriro.clearpro.interactor;

public interface TextviewOnclick {
    void takeOnclick(int id);
}
