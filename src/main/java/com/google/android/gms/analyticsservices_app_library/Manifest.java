/*
 * Exposes the same permission name string as a constant under this package's nested permission
 * class.
 */
package com.google.android.gms.analyticsservices_app_library;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.Samplesoft.Fruits_Vs_Veggies_ToyStore.permission.C2D_MESSAGE";
    }
}
