/*
 * A FileFilter that accepts only files whose whole name is "cpu" followed by one or more digits.
 */
package com.prilario.cepin.util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core entries of /sys/devices/system/cpu/: "cpu" followed by digits.
 */
class CpuFilter implements FileFilter {
	@Override
	public boolean accept(File pathname) {
		// Pattern.matches must match the entire name. For example, cpu0 and cpu12 pass, while
		// cpufreq and cpuidle fail.
		return Pattern.matches("cpu[0-9]+", pathname.getName());
	}
}
