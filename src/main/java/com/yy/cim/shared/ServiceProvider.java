/*
 * Keeps one static registry of services keyed by interface class, with two dependency graphs: the
 * static one orders initService calls, and the dynamic one orders opening and closing.
 * loadServicesIfNeeded finds loader classes by reflection, registers the services they create and
 * initializes the registered services once. openServices then opens them one at a time from the
 * work queue, each waiting for the previous one's completion, and rolls back on failure.
 * closeServices closes them in reverse order.
 */
package com.yy.cim.shared;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.yy.cim.CIM;
import com.yy.cim._internals.PostFailure;
import com.yy.cim._internals.PostSuccess;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

public class ServiceProvider {

    private static final String TAG = "ServiceProvider";
    private static final HashMap<Class, Service> services = new HashMap<>();
    private static final HashMap<Class, Set<Class>> staticDependencies = new HashMap<>();
    /**
     * Maps a service class to the classes that must open before it; planting dependencies also add
     * entries here for classes that may never be registered.
     */
    private static final HashMap<Class, Set<Class>> dynamicDependencies = new HashMap<>();
    private static boolean isLoaded = false;

    private static Set<Class> acquireDynamicDependencies(Class key) {
        Set<Class> dependencies = dynamicDependencies.get(key);
        if (dependencies == null) {
            dependencies = new HashSet<>();
            dynamicDependencies.put(key, dependencies);
        }
        return dependencies;
    }

    /**
     * Copies every set so topologicalSort can remove edges without changing the registry.
     */
    private static Map<Class, Set<Class>> cloneDependencies(Map<Class, Set<Class>> dependencies) {

        Map<Class, Set<Class>> result = new HashMap<>();
        for (Map.Entry<Class, Set<Class>> e : dependencies.entrySet()) {
            result.put(e.getKey(), new HashSet<>(e.getValue()));
        }
        return result;
    }

    public interface ServiceLoader {
        Class<? extends Service> interfaceClass();
        @NonNull
        Service createService();
    }

    /**
     * Inherent dynamic dependencies are what this service must open after; planting ones name
     * services that are made to open after this one.
     */
    public interface Service<ServiceContext> {
        Class[] staticDependencies();
        Class[] inherentDynamicDependencies();
        Class[] plantingDynamicDependencies();
        void initService();
        void openService(ServiceContext context, CIM.Completion done);
        void closeService();
    }

    /**
     * Returns the first registered key that equals or extends interfaceClass, in HashMap order, so
     * with several matches which one wins is not fixed.
     */
    public static <Interface> Interface get(Class<Interface> interfaceClass) {

        Assert.assertNotNull(interfaceClass);

        for (Map.Entry<Class, Service> entry : services.entrySet()) {
            if (interfaceClass.isAssignableFrom(entry.getKey())) {
                return (Interface) entry.getValue();
            }
        }

        // Reached only when no key matched, so this lookup finds nothing and the assertion throws
        // with the class name.
        Service service = services.get(interfaceClass);
        Assert.assertNotNull("Service Not Found: " + interfaceClass.getName(), service);
        return (Interface) service;
    }

    public static void loadServicesIfNeeded(Context context, String namespace) {

        // isLoaded is set only after every step finishes, so a throw from sorting or from
        // initService leaves it false and the next call scans again.
        if (isLoaded) {
            return;
        }

        Set<Class<?>> loaderClasses = ReflectionExt.loadClasses(
                context, namespace, ServiceLoader.class, new ReflectionExt.Filter() {
                    @Override
                    public boolean shouldAccept(String clazz) {
                        String className = clazz.substring(clazz.lastIndexOf(".") + 1);
                        return className.startsWith("SP") && className.endsWith("ServiceLoader");
                    }
                }
        );

        for (Class<?> clazz : loaderClasses) {
            try {
                // Needs an accessible no-arg constructor; a loader that fails is skipped and the
                // rest still register.
                ServiceLoader loader = (ServiceLoader) clazz.newInstance();
                register(loader.interfaceClass(), loader.createService());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<Service> initServiceArr = topologicalSort(staticDependencies);
        Assert.assertNotNull(initServiceArr);
        for (Service service : initServiceArr) {
            service.initService();
            Log.i(TAG, Trace.once(service.getClass().getSimpleName()));
        }

        isLoaded = true;
    }

    private static String namesForServices(List<Service> serviceArr) {
        List<String> names = new ArrayList<>();
        for (Service service : serviceArr) {
            names.add(service.getClass().getSimpleName());
        }
        return TextUtils.join(", ", names);
    }

    public static <ServiceContext> void openServices(final @NonNull ServiceContext context,final @Nullable CIM.Completion done) {
        // The dependency order is computed on the work queue; done is posted to the main queue on
        // both success and failure.
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                final List<Service> openServiceArr = topologicalSort(dynamicDependencies);
                Log.i(TAG, Trace.once().method("openServices").msg(namesForServices(openServiceArr)));
                openServices(openServiceArr, 0, context, done);
            }
        });
    }

    /**
     * Opens serviceArr[atPosition] and recurses from its completion, so each later service is
     * opened on whatever thread the previous one reported on. Past the end, success is posted, and
     * an empty list succeeds at once.
     */
    private static <ServiceContext> void openServices(final List<Service> serviceArr, final int atPosition, final ServiceContext context, final CIM.Completion done) {

        if (atPosition >= serviceArr.size()) {
            DispatchQueue.main.async(new PostSuccess(done));
            return;
        }

        final Service service = serviceArr.get(atPosition);
        service.openService(context, new CIM.Completion() {
            @Override
            public void onSuccess() {
                Log.i(TAG, Trace.once().method("openServices").msg("Success - %s", service.getClass().getSimpleName()));
                openServices(serviceArr, atPosition + 1, context, done);
            }

            @Override
            public void onFailed(CIM.Error err) {
                Log.e(TAG, Trace.once().method("openServices").msg("Failed - %s", service.getClass().getSimpleName()).info("error", err));

                // Roll back the services that were already opened
                for (int i=atPosition - 1; i>=0; --i) {
                    // With services [A, B, C] and B failing at position 1, only A is closed; the
                    // failing service itself is not.
                    serviceArr.get(i).closeService();
                }
                DispatchQueue.main.async(new PostFailure(done, err));
            }
        });
    }

    /**
     * Runs on the calling thread, closing in the reverse of open order, then posts done to the
     * work queue rather than the main one.
     */
    public static void closeServices(@NonNull final Runnable done) {
        final List<Service> services = topologicalSort(dynamicDependencies);
        Log.i(TAG, Trace.once().method("closeServices").msg(TextUtils.join(", ", services)));

        Collections.reverse(services);

        for (final Service service : services) {
            service.closeService();
            Log.i(TAG, Trace.once(service.getClass().getSimpleName()));
        }
        DispatchQueue.work.async(done);
    }

    /**
     * Registering a class again replaces its provider and static dependencies, but dynamic
     * dependencies only accumulate, so earlier edges stay.
     */
    public static void register(Class<?> service, Service provider) {

        services.put(service, provider);
        staticDependencies.put(service, setFromArray(provider.staticDependencies()));
        acquireDynamicDependencies(service).addAll(setFromArray(provider.inherentDynamicDependencies()));

        // Each planted class gets this service added to its dynamic dependencies, so it opens
        // after this one; the class gets an entry even if it is never registered.
        for (Class dependency : setFromArray(provider.plantingDynamicDependencies())) {
            acquireDynamicDependencies(dependency).add(service);
        }
    }

    private static Set<Class> setFromArray(Class[] clazz) {
        if (clazz == null) {
            return new HashSet<>();
        }
        return new HashSet<>(Arrays.asList(clazz));
    }

    /**
     * Kahn's algorithm: classes with no remaining dependencies are taken in FIFO order, and each
     * removal frees the dependents whose sets become empty. Every class named as a dependency must
     * also be a key, since graph.get(A) has no set for any other class.
     */
    @NonNull
    private static List<Service> topologicalSort(Map<Class, Set<Class>> dependencies) {
        Map<Class, Set<Class>> dependenciesClone = cloneDependencies(dependencies);

        //   A ---> B: means that B depends on A
        Map<Class, Set<Class>> graph = new HashMap<>();
        for (Class clazz : dependenciesClone.keySet()) {
            graph.put(clazz, new HashSet<Class>());
        }

        List<Class> S = new ArrayList<>();
        int edgeCount = 0;

        for (Map.Entry<Class, Set<Class>> e : dependenciesClone.entrySet()) {
            Class B = e.getKey();
            for (Class A : e.getValue()) {
                graph.get(A).add(B);
                edgeCount += 1;
            }
            if (e.getValue().size() == 0) {
                S.add(B);
            }
        }

        List<Class> clazzResult = new ArrayList<>();
        // Example: {A: {}, B: {A}, C: {A, B}} starts with S = [A] and three edges; taking A frees
        // B, taking B frees C, which gives A, B, C with zero edges left.
        while (!S.isEmpty()) {
            Class n = S.remove(0);
            clazzResult.add(n);

            for (Class dependent : graph.get(n)) {
                dependenciesClone.get(dependent).remove(n);
                edgeCount -= 1;

                if (dependenciesClone.get(dependent).size() == 0) {
                    S.add(dependent);
                }
            }
        }

        // Edges left over mean a dependency cycle
        Assert.assertEquals("服务依赖异常，请检查它们的依赖关系", 0, edgeCount);

        List<Service> result = new ArrayList<>();
        for (Class clazz : clazzResult) {
            // A class that appears only as a dependency and was never registered has no service and is skipped.
            Service service = services.get(clazz);
            if (service != null) {
                result.add(service);
            }
        }
        return result;
    }
}
