/*
 * Callback contract with three no-argument actions, phoTo, alBum and exit, which implementers
 * handle.
 */
package com.lanriro.clearpro.interactor;

public interface SelectReturn {
    void phoTo();

    void alBum();

    void exit();
}
