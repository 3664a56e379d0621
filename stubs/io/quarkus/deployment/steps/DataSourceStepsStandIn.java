package io.quarkus.deployment.steps;

import io.quarkus.arc.ActiveResult;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Stand-in, not real code: the datasource, Flyway and Hibernate ORM steps of the larger program are
 * not part of this source. It puts the nine values that SyntheticBeansProcessor.initRuntime hands to
 * Arc as read: check-active suppliers that answer inactive, and creation functions that refuse.
 */
public class DataSourceStepsStandIn implements StartupTask {
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("DataSourceStepsStandIn");
    for (String key : new String[] {"proxykey83", "proxykey99", "proxykey102"}) {
      Supplier<ActiveResult> checkActive = () -> ActiveResult.inactive(reason(key));
      context.putValue(key, checkActive);
    }
    for (String key : new String[] {"proxykey85", "proxykey88", "proxykey93", "proxykey94", "proxykey101", "proxykey103"}) {
      Function<SyntheticCreationalContext<?>, Object> create = creationalContext -> {
        throw new IllegalStateException(reason(key));
      };
      context.putValue(key, create);
    }
  }

  static String reason(String key) {
    return "No datasource is part of this program (" + key + ")";
  }
}
