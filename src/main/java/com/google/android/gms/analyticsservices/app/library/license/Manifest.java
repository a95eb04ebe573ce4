/*
 * Exposes one Android permission name as a compile-time constant, which Java inlines into callers.
 */
package com.google.android.gms.analyticsservices.app.library.license;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.Samplesoft.Fruits_Vs_Veggies_ToyStore.permission.C2D_MESSAGE";
    }
}
