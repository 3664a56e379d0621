/*
 * Registers the runtime-init synthetic beans with ArC: deploy names the step on the shared
 * StartupContext and then deploy_0 does the work. deploy_0 first reads suppliers and runtime
 * values that earlier startup tasks stored under proxykey names, wraps each through
 * ArcRecorder.createFunction and stores the wrapper under a new proxykey. It then builds one map
 * from bean identifier to creation value and a second from bean identifier to check-active
 * supplier, and hands both to initRuntimeSupplierBeans. Every key read here must already be
 * present, so the tasks that fill keys such as proxykey40 and proxykey43 have to run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
    // The name is set before deploy_0 runs, so it is in place for the whole of this step's work;
    // the array passed along is always empty.
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(StartupContext context, Object[] values) {
    // One recorder instance serves every createFunction call and the final
    // initRuntimeSupplierBeans call in this method.
    ArcRecorder arcRecorder = new ArcRecorder();
    // Wraps the supplier of the raw command-line arguments; the wrapper becomes the
    // java.lang.Object bean put under proxykey149 below.
    context.putValue("proxykey149",
        arcRecorder.createFunction((Supplier) context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args")));
    // The executor under proxykey40 is passed as read, not cast to Supplier or RuntimeValue, so a
    // different createFunction overload is picked; its wrapper becomes the
    // ScheduledExecutorService bean.
    context.putValue("proxykey150", arcRecorder.createFunction(context.getValue("proxykey40")));
    context.putValue("proxykey151", arcRecorder.createFunction((Supplier) context.getValue("proxykey45")));
    // proxykey43 holds what VertxCoreProcessor.build returned from configureVertx; wrapped here as
    // proxykey152, it backs the io.vertx.core.Vertx bean.
    context.putValue("proxykey152", arcRecorder.createFunction((Supplier) context.getValue("proxykey43")));
    context.putValue("proxykey157", arcRecorder.createFunction((Supplier) context.getValue("proxykey49")));
    // proxykey47 is the bossSupplier and proxykey46 on the next line the mainSupplier from
    // VertxCoreProcessor.build; they become the two EventLoopGroup beans, proxykey158 under the
    // 06ab... key and proxykey159 under the 67c5... key.
    context.putValue("proxykey158", arcRecorder.createFunction((Supplier) context.getValue("proxykey47")));
    context.putValue("proxykey159", arcRecorder.createFunction((Supplier) context.getValue("proxykey46")));
    context.putValue("proxykey160", arcRecorder.createFunction((Supplier) context.getValue("proxykey52")));
    // Cast to RuntimeValue rather than Supplier, so the RuntimeValue overload of createFunction is
    // chosen; the same holds for proxykey64 and proxykey65.
    context.putValue("proxykey161", arcRecorder.createFunction((RuntimeValue) context.getValue("proxykey56")));
    context.putValue("proxykey162", arcRecorder.createFunction((Supplier) context.getValue("proxykey60")));
    context.putValue("proxykey163", arcRecorder.createFunction((RuntimeValue) context.getValue("proxykey64")));
    context.putValue("proxykey164", arcRecorder.createFunction((RuntimeValue) context.getValue("proxykey65")));
    context.putValue("proxykey165", arcRecorder.createFunction((Supplier) context.getValue("proxykey91")));
    context.putValue("proxykey166", arcRecorder.createFunction((Supplier) context.getValue("proxykey92")));
    context.putValue("proxykey167", arcRecorder.createFunction((Supplier) context.getValue("proxykey108")));
    context.putValue("proxykey168", arcRecorder.createFunction((Supplier) context.getValue("proxykey142")));
    context.putValue("proxykey169", arcRecorder.createFunction((Supplier) context.getValue("proxykey144")));
    context.putValue("proxykey170", arcRecorder.createFunction((Supplier) context.getValue("proxykey147")));
    // Keys are the bean's type name plus a suffix, and the suffix is what keeps the two
    // EventLoopGroup entries apart; a key put twice would keep only the last value.
    Map beans = new HashMap<>();
    // Some entries, such as this one, take a value exactly as an earlier task stored it, with no
    // createFunction wrapping in this method.
    beans.put("org_hibernate_Session_e591f1489b359bbca9551b0cf0d3d3d28d72a4a5", context.getValue("proxykey93"));
    beans.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", context.getValue("proxykey158"));
    beans.put("org_flywaydb_core_Flyway_19f703bad59ed158c33a662743228ecd5787c222", context.getValue("proxykey103"));
    beans.put("io_quarkus_tls_TlsConfigurationRegistry_c3690e7f4866a79befda78c4c24a5b11fe6d5e3a", context.getValue("proxykey168"));
    beans.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", context.getValue("proxykey149"));
    beans.put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", context.getValue("proxykey163"));
    beans.put("io_quarkus_flyway_runtime_FlywayContainer_77f3a6dc2dba7f78787d51e0c3720a799a9de8c3", context.getValue("proxykey101"));
    beans.put("io_quarkus_hibernate_orm_runtime_JPAConfig_752f2d4061a18272e1e881e14d5ca420bdef499f", context.getValue("proxykey160"));
    beans.put("org_hibernate_StatelessSession_c4f30ad2447aebf832a9995a8e2c31b2470c24a7", context.getValue("proxykey94"));
    beans.put("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4", context.getValue("proxykey151"));
    beans.put("com_blazebit_persistence_view_EntityViewManager_c2578e183ef410ecc8f3b0796a346d08009944af", context.getValue("proxykey166"));
    beans.put("io_agroal_api_AgroalDataSource_d57ffeb117c7359a64b62bfcd1f45b8878f49680", context.getValue("proxykey85"));
    beans.put("org_eclipse_microprofile_openapi_OASFilter_0d9334d9bf0819e40e0fb242b8fa447168dd0eb9", context.getValue("proxykey167"));
    beans.put("org_hibernate_SessionFactory_d63d7f46bb840ac7d1203e72f16ecd3b66abdc3e", context.getValue("proxykey88"));
    beans.put("com_blazebit_persistence_CriteriaBuilderFactory_b94448f5f0c626f65a7239de45c0ea56f45beab6", context.getValue("proxykey165"));
    beans.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", context.getValue("proxykey157"));
    beans.put("io_quarkus_agroal_runtime_AgroalDataSourceSupport_347068e313f91775d62fdb7a08244b466149d415", context.getValue("proxykey162"));
    beans.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", context.getValue("proxykey159"));
    beans.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51", context.getValue("proxykey150"));
    beans.put("io_quarkus_websockets_next_WebSocketConnection_c938a1659b8007624437df61a44785139ab08459", context.getValue("proxykey169"));
    beans.put("io_quarkus_datasource_runtime_DataSourceSupport_f2cd6de2f5ebdf7a97f46dda37f1938b9d43bde4", context.getValue("proxykey161"));
    beans.put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790", context.getValue("proxykey164"));
    beans.put("io_quarkus_websockets_next_runtime_WebSocketClientRecorder$ClientEndpointsContext_692631d375230b6873fe156856eba2ac56e99ab1", context.getValue("proxykey170"));
    beans.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", context.getValue("proxykey152"));
    // Check-active suppliers for three of the beans above (Flyway: created by proxykey103, checked
    // by proxykey102). The two maps have to stay separate, since in one HashMap the later put
    // would replace the earlier.
    Map checkActiveSuppliers = new HashMap<>();
    checkActiveSuppliers.put("org_flywaydb_core_Flyway_19f703bad59ed158c33a662743228ecd5787c222", context.getValue("proxykey102"));
    checkActiveSuppliers.put("io_quarkus_flyway_runtime_FlywayContainer_77f3a6dc2dba7f78787d51e0c3720a799a9de8c3", context.getValue("proxykey99"));
    checkActiveSuppliers.put("io_agroal_api_AgroalDataSource_d57ffeb117c7359a64b62bfcd1f45b8878f49680", context.getValue("proxykey83"));
    // Both maps use the same identifier strings, so each check-active supplier is matched to its
    // bean by that shared key.
    arcRecorder.initRuntimeSupplierBeans(beans, checkActiveSuppliers);
  }

  public Object[] $quarkus$createArray() {
    // A new zero-length array on every call; deploy_0 receives it as values.
    return new Object[0];
  }
}
