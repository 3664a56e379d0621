/*
 * Builds the runtime executor and publishes it in the StartupContext under proxykey40, where
 * VertxCoreProcessor.build reads it as an ExecutorService and the runtime bean task wraps it as
 * the ScheduledExecutorService bean. It reads the context handler under proxykey12, which
 * createVertxContextHandlers stores, so that task must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(StartupContext context, Object[] values) {
    // Thread pool settings come from the static Config field, not from the context.
    ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
    ExecutorRecorder executorRecorder = new ExecutorRecorder(threadPoolConfig);
    ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
    // The launch mode is fixed at NORMAL here rather than read from configuration.
    LaunchMode launchMode = LaunchMode.NORMAL;
    ThreadFactory threadFactory = (ThreadFactory) context.getValue("proxykey8");
    ContextHandler<Object> contextHandler = (ContextHandler<Object>) context.getValue("proxykey12");
    context.putValue("proxykey40", executorRecorder.setupRunTime(shutdownContext, launchMode, threadFactory, contextHandler));
  }

  public Object[] $quarkus$createArray() {
    return new Object[0];
  }
}
