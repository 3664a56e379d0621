/*
 * Starts and stops the program: doStart builds the configuration, initializes Arc, then runs six
 * startup tasks in a fixed order that pass values to each other through one shared StartupContext;
 * doStop closes that context, shuts Arc down and releases the configuration, so it needs doStart
 * to have run first.
 */
package io.quarkus.runner;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcInitConfig;
import io.quarkus.deployment.steps.DataSourceStepsStandIn;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor2117483448;
import io.quarkus.deployment.steps.VertxCoreProcessor$build1754895780;
import io.quarkus.deployment.steps.VertxCoreProcessor$createVertxContextHandlers780169010;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.runtime.VertxCurrentContextFactory;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * The application's start, loaded by name by Quarkus.run: builds the configuration, initializes Arc
 * and runs the startup steps in order on one StartupContext.
 */
public class ApplicationImpl extends Application {
  /**
   * Null until doStart runs; tests read the values the steps put in it.
   */
  StartupContext context;

  public ApplicationImpl() {
    super(false);
  }

  public static void main(String[] args) {
    Quarkus.run(args);
  }

  protected void doStart(String[] args) {
    // Must come first: a setting that does not convert throws here, before Arc or any step has
    // run, and createExecutor later reads the ThreadPoolConfig filled here.
    Config.createRunTimeConfig();
    Arc.initialize(ArcInitConfig.builder().setCurrentContextFactory(new VertxCurrentContextFactory()).build());
    context = new StartupContext();
    context.setCommandLineArguments(args);
    // The thread factory of the worker executor, read by ThreadPoolSetup.createExecutor.
    context.putValue("proxykey8", new VertxCoreRecorder().createThreadFactory(LaunchMode.NORMAL));
    // SyntheticBeansProcessor initRuntime runs last because it reads values put by the earlier
    // steps, such as the executor and the event loop groups.
    StartupTask[] steps = {new DataSourceStepsStandIn(), new SyntheticBeansProcessor$initStatic1190120725(),
        new VertxCoreProcessor$createVertxContextHandlers780169010(), new ThreadPoolSetup$createExecutor2117483448(),
        new VertxCoreProcessor$build1754895780(), new SyntheticBeansProcessor$initRuntime975230615()};
    // A step that throws ends the loop, so the steps after it never run.
    for (StartupTask step : steps) {
      step.deploy(context);
    }
  }

  /**
   * Closing the context runs its shutdown tasks, which stop the executor and Vert.x.
   */
  protected void doStop() {
    context.close();
    Arc.shutdown();
    ConfigProviderResolver.instance().releaseConfig(ConfigProvider.getConfig());
  }

  public String getName() {
    return "startup-steps";
  }
}
