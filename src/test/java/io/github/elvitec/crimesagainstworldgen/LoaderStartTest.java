/*
 * Runs every main entrypoint twice through FabricLoader while System.err is captured, and expects
 * the start message only once, so a repeated initialize must not log it again.
 */
package io.github.elvitec.crimesagainstworldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class LoaderStartTest {
    @Test
    void loaderCallsTheEntrypointWhichLogsOnce() {
        var log = new ByteArrayOutputStream();
        var err = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            for (var start = 0; start < 2; start++) {
                FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            }
        } finally {
            // Restored in finally so a failing entrypoint does not leave System.err redirected for
            // later tests.
            System.setErr(err);
        }

        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // match count: one message gives two pieces, that is one match.
        assertEquals(1, log.toString().split("Crimes against worldgen have been committed\\.", -1).length - 1);
    }
}
