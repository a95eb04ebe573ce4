/*
 * Checks by reflection and through the package manager that the app's generated resource classes,
 * manifest permissions, theme and application entry agree with the resources that Robolectric
 * actually loads. Each test reads the shared application context and its resources, so the tests
 * can run in any order.
 */
package com.google.android.gms.analyticsservices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    /**
     * Generated R classes whose nested type classes, such as string or styleable, are walked by
     * reflection in the id test.
     */
    private static final Class<?>[] R_CLASSES = {
        com.google.android.gms.analyticsservices.license.R.class,
        com.google.android.gms.analyticsservices.app.library.license.R.class,
        com.google.android.gms.analyticsservices_app_library.R.class,
    };
    private static final String[] C2D_MESSAGES = {
        com.google.android.gms.analyticsservices.license.Manifest.permission.C2D_MESSAGE,
        com.google.android.gms.analyticsservices.app.library.license.Manifest.permission.C2D_MESSAGE,
        com.google.android.gms.analyticsservices_app_library.Manifest.permission.C2D_MESSAGE,
    };

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void eachC2dMessageIsASignaturePermissionTheAppDeclaresAndUses() throws Exception {
        PackageManager packageManager = context.getPackageManager();
        String[] requested = packageManager
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        for (String name : C2D_MESSAGES) {
            // This lookup throws NameNotFoundException if no package declares the permission,
            // which fails the test before any assertion runs.
            PermissionInfo permission = packageManager.getPermissionInfo(name, 0);
            assertEquals(context.getPackageName(), permission.packageName);
            // getProtection drops the flag bits, so a signature permission that also carries extra
            // flags still matches.
            assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
            assertTrue(name, Arrays.asList(requested).contains(name));
        }
    }

    @Test
    public void eachIdResolvesToItsOwnTypeAndName() throws Exception {
        for (Class<?> r : R_CLASSES) {
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    // Styleable fields need special handling because they are not resource ids.
                    // The int[] fields are skipped here, and each int field named Array_attr is an
                    // index into the array named before the first underscore. For example, a field
                    // "Foo_bar" with value 2 splits into "Foo" and "bar", so Foo[2] must be an
                    // attribute id whose entry name is "bar".
                    if (type.getSimpleName().equals("styleable")) {
                        if (field.getType() == int.class) {
                            String[] arrayAndAttr = field.getName().split("_", 2);
                            int[] array = (int[]) type.getField(arrayAndAttr[0]).get(null);
                            assertEquals(field.toString(), arrayAndAttr[1],
                                    resources.getResourceEntryName(array[field.getInt(null)]));
                        }
                        continue;
                    }
                    // In every other type class, each public field holds one resource id of that
                    // type.
                    int id = field.getInt(null);
                    assertEquals(field.toString(), type.getSimpleName(), resources.getResourceTypeName(id));
                    // Resource names may contain dots, and the generated field names use
                    // underscores instead, so UnityThemeSelector.Translucent is expected as
                    // UnityThemeSelector_Translucent.
                    assertEquals(field.toString(), field.getName(),
                            resources.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void translucentThemeKeepsItsParentsFullScreenWithNoTitle() {
        Resources.Theme theme = resources.newTheme();
        theme.applyStyle(com.google.android.gms.analyticsservices.license.R.style.UnityThemeSelector_Translucent, true);
        TypedArray values = theme.obtainStyledAttributes(new int[] {
            android.R.attr.windowNoTitle, android.R.attr.windowFullscreen, android.R.attr.windowIsTranslucent});
        // Each value defaults to false, so an attribute that the theme chain never sets fails the
        // comparison.
        boolean[] seen = {values.getBoolean(0, false), values.getBoolean(1, false), values.getBoolean(2, false)};
        // The values are copied out before recycling, and the assertion comes afterwards, so the
        // TypedArray is always released even when the test fails.
        values.recycle();
        assertArrayEquals(new boolean[] {true, true, true}, seen);
    }

    @Test
    public void applicationCarriesItsLabelIconAndPlayServicesVersion() throws Exception {
        ApplicationInfo app = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // Only the resource ids are compared here, not the resolved label text or drawable.
        assertEquals(com.google.android.gms.analyticsservices.license.R.string.app_name, app.labelRes);
        assertEquals(com.google.android.gms.analyticsservices.license.R.drawable.app_icon, app.icon);
        // The meta-data integer must equal the value of the integer resource, so the manifest
        // entry and the resource cannot drift apart.
        assertEquals(resources.getInteger(
                com.google.android.gms.analyticsservices.license.R.integer.google_play_services_version),
                app.metaData.getInt("com.google.android.gms.version"));
    }
}
