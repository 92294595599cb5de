/*
 * Declares one boolean query, checkIfIntercept, for implementers to answer.
 */
package com.solretro.smartscooter.view;

public interface IInterceptChecker {

    boolean checkIfIntercept();
}
