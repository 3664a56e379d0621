/*
 * Creates the Vert.x execution context handler by calling executionContextHandler with true, and
 * stores it under proxykey12, where ThreadPoolSetup.createExecutor reads it as a ContextHandler
 * when building the executor.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxContextHandlers780169010 implements StartupTask {
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(StartupContext context, Object[] values) {
    VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
    context.putValue("proxykey12", vertxCoreRecorder.executionContextHandler(true));
  }

  public Object[] $quarkus$createArray() {
    return new Object[0];
  }
}
