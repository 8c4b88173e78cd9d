/*
 * Singleton ValueSupplier whose get reads the shared SupplierRegistry entries list and returns the
 * value of jb_2.b.a().f().
 */
package app.config2;

import com.google.android.gms.internal.measurement.jb_2;

import java.util.List;

import suppliers.SupplierRegistry;
import suppliers.ValueSupplier;

import tabbar.TabBarModuleConfiguration;

public final class ConfigProvider implements ValueSupplier {
    public static TabBarModuleConfiguration delegate;
    public static final ConfigProvider instance = new ConfigProvider();

    @Override
    public Object get() {
        List task = SupplierRegistry.entries;
        return jb_2.b.a().f();
    }
}
