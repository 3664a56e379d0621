package io.quarkus.runner;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.CurrentContextFactory;

import jakarta.enterprise.context.BeforeDestroyed;
import jakarta.enterprise.context.Destroyed;
import jakarta.enterprise.context.Initialized;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Arc container's components, loaded with ServiceLoader. This program has no beans, observers or
 * contexts of its own; the qualifiers are the ones the container uses itself.
 */
public class ComponentsProviderImpl implements ComponentsProvider {
  public Components getComponents(CurrentContextFactory currentContextFactory) {
    Set<String> qualifiers = Set.of(Any.class.getName(), Default.class.getName(), Initialized.class.getName(),
        BeforeDestroyed.class.getName(), Destroyed.class.getName());
    return new Components(List.of(), List.of(), List.of(), Set.of(), Map.of(), List::of, Map.of(), qualifiers, Map.of());
  }
}
