/*
 * Holds two public intent-action string constants, for single and multiple picking.
 */
package com.zentalia.helpers;

public class Action {
    public static final String ACTION_MULTIPLE_PICK = "testerica.ACTION_MULTIPLE_PICK";
    public static final String ACTION_PICK = "testerica.ACTION_PICK";

}
