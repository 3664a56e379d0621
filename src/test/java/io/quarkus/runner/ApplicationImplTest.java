package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import io.quarkus.arc.runtime.ArcRecorder;

import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ApplicationImplTest {
  ApplicationImpl app;

  /**
   * Starts the program with the settings given as "name=value", which are cleared once it has read them.
   */
  void start(String[] settings, String... args) {
    for (String setting : settings) {
      System.setProperty(setting.split("=")[0], setting.split("=")[1]);
    }
    try {
      app = new ApplicationImpl();
      app.start(args);
    } finally {
      for (String setting : settings) {
        System.clearProperty(setting.split("=")[0]);
      }
    }
  }

  Object bean(String name) {
    return ArcRecorder.syntheticBeanProviders.get(name).apply(null);
  }

  @AfterEach
  void stop() {
    if (app != null && app.isStarted()) {
      app.stop();
    }
  }

  @Test
  void startRunsTheStepsInOrder() {
    start(new String[0], "a", "b");
    assertSame(((Supplier<?>) app.context.getValue("proxykey43")).get(),
        bean("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185"));
    assertArrayEquals(new String[] {"a", "b"}, (Object[]) bean("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a"));
  }
}
