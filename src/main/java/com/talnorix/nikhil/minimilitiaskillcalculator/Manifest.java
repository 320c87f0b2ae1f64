/*
 * Holds one permission name as a string constant inside a nested class.
 */
package com.talnorix.nikhil.minimilitiaskillcalculator;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.skillcalculator.permission.C2D_MESSAGE";
    }
}
