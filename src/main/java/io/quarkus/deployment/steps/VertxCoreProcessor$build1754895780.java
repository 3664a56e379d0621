/*
 * Configures the Vert.x instance and publishes three values in the StartupContext: the
 * configureVertx result under proxykey43 and the main and boss suppliers under proxykey46 and
 * proxykey47, which the runtime bean task turns into the Vertx bean and the two EventLoopGroup
 * beans. It depends on the executor stored under proxykey40 by ThreadPoolSetup.createExecutor, so
 * that task must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$build1754895780 implements StartupTask {
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("VertxCoreProcessor.build");
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(StartupContext context, Object[] values) {
    VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
    // The cast throws ClassCastException if the active Config is not a SmallRyeConfig;
    // getConfigMapping then binds the properties under the quarkus.vertx prefix.
    SmallRyeConfig smallRyeConfig = (SmallRyeConfig) ConfigProvider.getConfig();
    VertxConfiguration vertxConfiguration = smallRyeConfig.getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
    ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
    // An empty list, so configureVertx gets no customizers.
    List customizers = new ArrayList<>();
    LaunchMode launchMode = LaunchMode.NORMAL;
    ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
    ExecutorService executorService = (ExecutorService) context.getValue("proxykey40");
    context.putValue("proxykey43",
        vertxCoreRecorder.configureVertx(vertxConfiguration, threadPoolConfig, launchMode, shutdownContext, customizers, executorService));
    context.putValue("proxykey46", vertxCoreRecorder.mainSupplier());
    context.putValue("proxykey47", vertxCoreRecorder.bossSupplier());
  }

  public Object[] $quarkus$createArray() {
    return new Object[0];
  }
}
