/*
 * Registers the static-init synthetic beans with ArC. deploy_0 wraps three values that earlier
 * tasks stored (one RuntimeValue, two Suppliers) with ArcRecorder.createFunction, keeps the
 * wrappers in the StartupContext under proxykey154 to proxykey156, maps bean identifiers to them,
 * and passes that map with an empty check-active map to initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(StartupContext context, Object[] values) {
    ArcRecorder arcRecorder = new ArcRecorder();
    // The RuntimeValue cast selects that createFunction overload; the wrapper backs the
    // java.lang.Object bean below.
    context.putValue("proxykey154", arcRecorder.createFunction((RuntimeValue) context.getValue("proxykey68")));
    context.putValue("proxykey155", arcRecorder.createFunction((Supplier) context.getValue("proxykey79")));
    context.putValue("proxykey156", arcRecorder.createFunction((Supplier) context.getValue("proxykey106")));
    Map beans = new HashMap<>();
    // Values are read back from the context by the keys just stored, so these puts must follow the
    // createFunction calls above.
    beans.put("io_quarkus_smallrye_openapi_runtime_OpenApiRecorder$UserDefinedRuntimeFilters_f0aaf7440fd9d6194f5d91cce73ed2109e194e94", context.getValue("proxykey156"));
    beans.put("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024", context.getValue("proxykey154"));
    beans.put("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da", context.getValue("proxykey155"));
    // Left empty because no bean here has a check-active supplier, but initStaticSupplierBeans
    // still takes both maps.
    Map checkActiveSuppliers = new HashMap<>();
    arcRecorder.initStaticSupplierBeans(beans, checkActiveSuppliers);
  }

  public Object[] $quarkus$createArray() {
    return new Object[0];
  }
}
