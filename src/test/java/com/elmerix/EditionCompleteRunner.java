/*
 * Runs a test class under Robolectric with its build-system paths switched from the free edition
 * to the full one, so the class loads the full manifest and the full resources.
 */
package com.elmerix;

import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test class on the full edition: its manifest (src/full) and its resources (target/full).
 */
public class EditionCompleteRunner extends RobolectricTestRunner {

	public EditionCompleteRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected Properties getBuildSystemApiProperties() {
		Properties properties = new Properties();
		properties.putAll(super.getBuildSystemApiProperties());
		// Both keys must be present, since getProperty returns null for a missing key and replace
		// then throws. A path without the searched segment is left as it was.
		properties.setProperty("android_merged_manifest",
				properties.getProperty("android_merged_manifest").replace("/src/main/", "/src/full/"));
		properties.setProperty("android_resource_apk",
				properties.getProperty("android_resource_apk").replace("/free/", "/full/"));
		return properties;
	}
}
