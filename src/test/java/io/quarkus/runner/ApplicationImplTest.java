/*
 * Starts ApplicationImpl with settings passed as system properties, then checks what the startup
 * steps leave in its StartupContext: the executor's thread limit and Vert.x context, the event
 * loop count, and that the beans in ArcRecorder's static maps are the very objects the steps
 * produced.
 */
package io.quarkus.runner;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.EventLoopGroup;
import io.netty.util.concurrent.EventExecutor;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.vertx.core.Context;
import io.vertx.core.Vertx;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ApplicationImplTest {
  /**
   * Set by start and left null by tests that build their own StartupContext, which stop then
   * skips.
   */
  ApplicationImpl app;

  /**
   * Starts the program with the settings given as "name=value", which are cleared once it has read them.
   */
  void start(String[] settings, String... args) {
    for (String setting : settings) {
      // Splits on every '=', so a value may not contain one: 'a=b=c' sets a to b, and a setting
      // without '=' throws before start.
      System.setProperty(setting.split("=")[0], setting.split("=")[1]);
    }
    try {
      app = new ApplicationImpl();
      app.start(args);
    } finally {
      // Runs even when start throws, so a bad setting such as the one in
      // invalidSettingStopsTheStart does not reach later tests.
      for (String setting : settings) {
        System.clearProperty(setting.split("=")[0]);
      }
    }
  }

  Object supplied(String key) {
    // The context holds some values as suppliers; this unwraps one and fails with
    // ClassCastException on any other value.
    return ((Supplier<?>) app.context.getValue(key)).get();
  }

  Object bean(String name) {
    // Passes null as the creational context.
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
    // The arguments passed to start come back as a bean, and the Vert.x bean is the instance the
    // build step supplies.
    start(new String[0], "a", "b");
    assertSame(supplied("proxykey43"), bean("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185"));
    assertArrayEquals(new String[] {"a", "b"}, (Object[]) bean("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a"));
  }

  @Test
  void executorCarriesTheVertxContextOfTheSubmitter() throws Exception {
    start(new String[0]);
    Vertx vertx = (Vertx) supplied("proxykey43");
    ExecutorService executor = (ExecutorService) app.context.getValue("proxykey40");
    CompletableFuture<Future<Context>> fromVertx = new CompletableFuture<>();
    // Submitted from inside a Vert.x context the task sees a current context; submitted from the
    // test thread it sees none, so the executor carries over only the submitter's context.
    vertx.runOnContext(v -> fromVertx.complete(executor.submit(Vertx::currentContext)));
    assertNotNull(fromVertx.get(10, SECONDS).get(10, SECONDS));
    assertNull(executor.submit(Vertx::currentContext).get(10, SECONDS));
  }

  @Test
  void executorFollowsThreadPoolMaxThreads() throws Exception {
    start(new String[] {"quarkus.thread-pool.max-threads=2"});
    ExecutorService executor = (ExecutorService) app.context.getValue("proxykey40");
    // With max-threads 2, two tasks hold both threads until release opens, so the third task waits
    // in the queue: it has not run after 500 ms, and runs once release counts down.
    CountDownLatch started = new CountDownLatch(2);
    CountDownLatch release = new CountDownLatch(1);
    CountDownLatch third = new CountDownLatch(1);
    for (int i = 0; i < 2; i++) {
      executor.submit(() -> {
        started.countDown();
        return release.await(10, SECONDS);
      });
    }
    assertTrue(started.await(10, SECONDS));
    executor.submit(third::countDown);
    assertFalse(third.await(500, MILLISECONDS));
    release.countDown();
    assertTrue(third.await(10, SECONDS));
  }

  @Test
  void vertxFollowsVertxConfiguration() throws Exception {
    start(new String[] {"quarkus.vertx.event-loops-pool-size=3"});
    // Completed from code that runOnContext, called from the test thread, runs on an event loop
    // thread.
    CompletableFuture<Boolean> onEventLoop = new CompletableFuture<>();
    ((Vertx) supplied("proxykey43")).runOnContext(v -> onEventLoop.complete(Context.isOnEventLoopThread()));
    assertTrue(onEventLoop.get(10, SECONDS));
    int loops = 0;
    // An EventLoopGroup iterates over its event loops, so counting them gives 3 for
    // event-loops-pool-size=3.
    for (EventExecutor loop : (EventLoopGroup) supplied("proxykey46")) {
      loops++;
    }
    assertEquals(3, loops);
    assertNotSame(supplied("proxykey46"), supplied("proxykey47"));
  }

  @Test
  void initStaticRegistersTheContextsValues() {
    // Runs initStatic alone on a fresh context without starting the program; it accepts a
    // RuntimeValue as well as plain suppliers.
    StartupContext context = new StartupContext();
    Object object = new Object();
    Object jackson = new Object();
    Object filters = new Object();
    context.putValue("proxykey68", new RuntimeValue<>(object));
    context.putValue("proxykey79", (Supplier<Object>) () -> jackson);
    context.putValue("proxykey106", (Supplier<Object>) () -> filters);
    new SyntheticBeansProcessor$initStatic1190120725().deploy(context);
    assertSame(object, bean("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024"));
    assertSame(jackson, bean("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da"));
    assertSame(filters, bean("io_quarkus_smallrye_openapi_runtime_OpenApiRecorder$UserDefinedRuntimeFilters_f0aaf7440fd9d6194f5d91cce73ed2109e194e94"));
  }

  @Test
  void initRuntimeRegistersTheContextsValues() {
    start(new String[0]);
    assertSame(app.context.getValue("proxykey40"), bean("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51"));
    assertSame(supplied("proxykey47"), bean("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3"));
    assertSame(supplied("proxykey46"), bean("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8"));
    // Each row holds a bean name, the key of its check-active supplier and the key of its creation
    // function.
    String[][] checkActiveAndCreate = {
        {"org_flywaydb_core_Flyway_19f703bad59ed158c33a662743228ecd5787c222", "proxykey102", "proxykey103"},
        {"io_quarkus_flyway_runtime_FlywayContainer_77f3a6dc2dba7f78787d51e0c3720a799a9de8c3", "proxykey99", "proxykey101"},
        {"io_agroal_api_AgroalDataSource_d57ffeb117c7359a64b62bfcd1f45b8878f49680", "proxykey83", "proxykey85"}};
    for (String[] keys : checkActiveAndCreate) {
      // Both maps must hold the very objects from the context, not wrappers around them.
      assertSame(app.context.getValue(keys[1]), ArcRecorder.syntheticBeanCheckActive.get(keys[0]));
      assertSame(app.context.getValue(keys[2]), ArcRecorder.syntheticBeanProviders.get(keys[0]));
    }
  }

  @Test
  void invalidSettingStopsTheStart() {
    // A non-numeric max-threads fails while the configuration is built, and the error names the
    // property.
    Exception error = assertThrows(Exception.class, () -> start(new String[] {"quarkus.thread-pool.max-threads=lots"}));
    assertTrue(error.getMessage().contains("quarkus.thread-pool.max-threads"), error.getMessage());
  }
}
