/*
 * Holds the mod's identifier and shared logger, and logs a single startup message the first time
 * init runs.
 */
package io.github.elvitec.crimesagainstworldgen;

import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CrimesAgainstWorldgen {
    public static final String MOD_ID = "crimes_against_worldgen";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final AtomicBoolean INITIALIZED = new AtomicBoolean();

    private CrimesAgainstWorldgen() {
    }

    public static void init() {
        // compareAndSet lets exactly one caller switch the flag from false to true, even when
        // calls race, so later calls log nothing.
        if (INITIALIZED.compareAndSet(false, true)) {
            LOGGER.info("Crimes against worldgen have been committed.");
        }
    }
}
