package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * The runtime configuration: application.properties, system properties and environment variables,
 * read by ThreadPoolSetup.createExecutor and VertxCoreProcessor.build.
 */
public class Config {
  public static ThreadPoolConfig ThreadPoolConfig;

  /**
   * Builds the configuration, registers it so that ConfigProvider.getConfig() returns it, and fills
   * ThreadPoolConfig. Throws on a value that does not convert, naming its property.
   */
  public static void createRunTimeConfig() {
    SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
        .withMapping(ThreadPoolConfig.class, "quarkus.thread-pool")
        .withMapping(VertxConfiguration.class, "quarkus.vertx")
        .build();
    ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
    ThreadPoolConfig = config.getConfigMapping(ThreadPoolConfig.class);
  }
}
