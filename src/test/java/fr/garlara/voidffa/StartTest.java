/*
 * Checks what enabling alone gives: the three files exist, and the join listener and the
 * placeholders answer. A fresh join is told the setup is invalid, and the kit placeholder reads
 * "none". The version reply carries the version passed in as a system property.
 */
package fr.garlara.voidffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class StartTest extends PluginTest {

    @Test
    void startCreatesTheFilesAndRegistersTheListenerAndThePlaceholders() {
        for (String file : new String[] {"config.yml", "messages.yml", "stats.yml"}) {
            assertTrue(new File(folder, "plugins/VoidFFA/" + file).isFile(), file);
        }
        StandInPlayer steve = server.join("Steve");
        assertTrue(steve.getMessages().contains(message("Setup.Invalid-setup")));
        assertEquals("none", placeholder(steve, "kit"));
    }

    @Test
    void versionAnswersWithThePomsVersion() {
        server.dispatchCommand(console, "voidffa version");
        assertEquals(message("General.Version").replace("{version}", System.getProperty("project.version")), last(console));
    }
}
