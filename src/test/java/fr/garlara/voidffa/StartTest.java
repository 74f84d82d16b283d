package fr.garlara.voidffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

    @Test
    void enablingCreatesTheFilesAndVersionAnswersWithThePomsVersion() {
        for (String file : new String[] {"config.yml", "messages.yml", "stats.yml"}) {
            assertTrue(new File(folder, "plugins/VoidFFA/" + file).isFile(), file);
        }
        server.dispatchCommand(server.getConsoleSender(), "voidffa version");
        assertEquals(message("General.Version").replace("{version}", System.getProperty("project.version")), last(server.getConsoleSender()));
    }
}
