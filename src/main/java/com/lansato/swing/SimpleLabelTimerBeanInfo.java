/*
 * Describes the bean class that getBeanClass loads by name to Java Beans introspection: four
 * properties, four methods, no event sets, and the superclass's BeanInfo as extra info. Each
 * descriptor builder first looks up the exact public accessor by name and parameter types. When
 * that lookup throws, it falls back to findMethod, which matches by name and argument count, and
 * then builds the descriptor. handleException discards every caught error. Class objects for
 * parameter and bean types are loaded on first use and kept in static fields shared by all
 * instances, and builders return null rather than throw when a descriptor cannot be made.
 */
package com.lansato.swing;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class SimpleLabelTimerBeanInfo extends SimpleBeanInfo  {

/**
 * Class objects loaded lazily, each filled on its first lookup and reused afterwards; the bean
 * class field is also filled by getBeanDescriptor.
 */
static Class stringClass;
static Class runnableClass;
static Class jLabelClass;
static Class simpleLabelTimerClass;

  /**
   * Builds the delay property from getDelay() and setDelay(long). The exact setter lookup uses the
   * primitive long type, so a setter taking another one-argument type is found only through the
   * findMethod fallback.
   */
  public PropertyDescriptor delayPropertyDescriptor() {
    PropertyDescriptor result = null;
    try {
      Method getter = null;
      try {
        Class[] parameterTypes = new Class[0];
        getter = getBeanClass().getMethod("getDelay", parameterTypes);
      }
      catch (Throwable exc) {
        handleException(exc);
        // The fallback matches by name and argument count only and returns null when nothing
        // matches.
        getter = findMethod(getBeanClass(), "getDelay", 0);
      }
      Method setter = null;
      try {
        Class[] parameterTypes = new Class[1];
        Class param;
        param = long.class;
        parameterTypes[0] = param;
        setter = getBeanClass().getMethod("setDelay", parameterTypes);
      }
      catch (Throwable exc) {
        handleException(exc);
        setter = findMethod(getBeanClass(), "setDelay", 1);
      }
      result = new PropertyDescriptor("delay", getter, setter);
    }
    catch (Throwable exc) {
      handleException(exc);
      try {
        // As a second attempt, the Beans API derives the accessors itself from the property name
        // using the standard get/is and set naming. If that also fails, the builder returns null.
        result = new PropertyDescriptor("delay", getBeanClass());
      }
      catch (Throwable exc2) {
        handleException(exc2);
        return null;
      }
    }

    try {
      // All of these settings share one try block. If this editor class cannot be loaded, the
      // display name, short description and preferred flag are not applied either, but the
      // descriptor itself is still returned.
      String editorName = "sun.beans.editors.LongEditor";
      Class editorClass;
      editorClass = Class.forName(editorName);
      result.setPropertyEditorClass(editorClass);
      result.setDisplayName("dealy");
      result.setShortDescription("loop wait delay");
      result.setValue("preferred", new Boolean(true));
    }
    catch (Throwable exc) {
      handleException(exc);
    }

    return result;
  }


  /**
   * Builds the extClass property, whose setter takes a Runnable. No display settings are added
   * beyond what the Beans API derives.
   */
  public PropertyDescriptor extClassPropertyDescriptor() {
    PropertyDescriptor result = null;
    try {
      Method getter = null;
      try {
        Class[] parameterTypes = new Class[0];
        getter = getBeanClass().getMethod("getExtClass", parameterTypes);
      }
      catch (Throwable exc) {
        handleException(exc);
        getter = findMethod(getBeanClass(), "getExtClass", 0);
      }
      Method setter = null;
      try {
        Class[] parameterTypes = new Class[1];
        Class param;
        param = runnableClass;
        // Loads Runnable once and caches it. A ClassNotFoundException is turned into an Error,
        // which the surrounding catch handles by falling back to findMethod.
        if (param == null)
          try {
            param = Class.forName("java.lang.Runnable");
            runnableClass = param;
          }
          catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
          }
        parameterTypes[0] = param;
        setter = getBeanClass().getMethod("setExtClass", parameterTypes);
      }
      catch (Throwable exc) {
        handleException(exc);
        setter = findMethod(getBeanClass(), "setExtClass", 1);
      }
      result = new PropertyDescriptor("extClass", getter, setter);
    }
    catch (Throwable exc) {
      handleException(exc);
      try {
        result = new PropertyDescriptor("extClass", getBeanClass());
      }
      catch (Throwable exc2) {
        handleException(exc2);
        return null;
      }
    }

    return result;
  }


  /**
   * Scans the public methods, inherited ones included, and returns the first one whose parameter
   * count and name both match, in the order getMethods reports them; that order is unspecified, so
   * among same-arity overloads which one wins is not fixed. Any failure, such as a null class,
   * yields null.
   */
  public static Method findMethod(Class cls, String methodName, int argCount) {
    try {
      Method methodList[] = cls.getMethods();

      for (int i = 0; i < methodList.length; i++) {
        Method method = methodList[i];

        if (method.getParameterTypes().length != argCount)
          continue;
        if (method.getName().equals(methodName))
          return method;
      }
    }
    catch (Throwable exc) {}
    return null;
  }


  /**
   * Hands the superclass's BeanInfo to the Introspector so that inherited features are merged with
   * these; null means nothing extra.
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    Class superClass;
    try {
      // A null bean descriptor makes this line throw, and the method then ends with null instead
      // of an exception.
      superClass = getBeanDescriptor().getBeanClass().getSuperclass();
    }
    catch (Throwable exc) {
      return null;
    }
    BeanInfo superBeanInfo = null;
    try {
      // An IntrospectionException is ignored and leaves superBeanInfo null.
      superBeanInfo = Introspector.getBeanInfo(superClass);
    }
    catch (IntrospectionException exc) {}
    if (superBeanInfo != null) {
      BeanInfo info[] = new BeanInfo[1];
      info[0] = superBeanInfo;
      return info;
    }
    return null;
  }


  /**
   * Loads the bean class by name on the first call and caches it in simpleLabelTimerClass. A
   * missing class raises NoClassDefFoundError, which the descriptor builders catch as part of
   * their fallbacks.
   */
  public static Class getBeanClass() {
    Class cls = simpleLabelTimerClass;
    if (cls != null)return cls;
    try {
      cls = Class.forName("com.lansato.swing.SimpleLabelTimer");
    }
    catch (ClassNotFoundException exc) {
      throw new NoClassDefFoundError(exc.getMessage());
    }
    simpleLabelTimerClass = cls;
    return cls;
  }


  /**
   * Gives the same name that getBeanClass loads, without loading the class.
   */
  public static String getBeanClassName() {
    return "com.lansato.swing.SimpleLabelTimer";
  }


  /**
   * Repeats the getBeanClass lookup inline. On any failure the result stays null, which
   * getAdditionalBeanInfo turns into no extra info.
   */
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor result = null;
    try {
      Class cls = simpleLabelTimerClass;
      if (cls == null)
        try {
          cls = Class.forName("com.lansato.swing.SimpleLabelTimer");
        }
        catch (ClassNotFoundException exc) {
          throw new NoClassDefFoundError(exc.getMessage());
        }
      simpleLabelTimerClass = cls;
      result = new BeanDescriptor(cls);
    }
    catch (Throwable exc) {}
    return result;
  }


  public EventSetDescriptor[] getEventSetDescriptors() {
    EventSetDescriptor result[] = null;
    try {
      // An empty array, unlike the null default of SimpleBeanInfo, tells the Introspector the bean
      // has no event sets, so none are derived by reflection.
      result = new EventSetDescriptor[0];
    }
    catch (Throwable exc) {
      handleException(exc);
    }
    return result;
  }


  public MethodDescriptor[] getMethodDescriptors() {
    MethodDescriptor result[] = null;
    try {
      // Tools see the methods in this slot order. A builder that returns null leaves a null slot
      // rather than shortening the array.
      result = new MethodDescriptor[4];
      result[0] = runMethodDescriptor();
      result[1] = showTime_longMethodDescriptor();
      result[2] = startMethodDescriptor();
      result[3] = stopMethodDescriptor();
    }
    catch (Throwable exc) {
      handleException(exc);
      return null;
    }
    return result;
  }


  public PropertyDescriptor[] getPropertyDescriptors() {
    PropertyDescriptor result[] = null;
    try {
      // Same fixed-slot layout as getMethodDescriptors, so slots may be null.
      result = new PropertyDescriptor[4];
      result[0] = delayPropertyDescriptor();
      result[1] = extClassPropertyDescriptor();
      result[2] = labelPrefixPropertyDescriptor();
      result[3] = labelPropertyDescriptor();
    }
    catch (Throwable exc) {
      handleException(exc);
      return null;
    }
    return result;
  }

  /**
   * Discards every error passed in, so failures show up only as fallbacks or null results.
   */
  private void handleException(Throwable exc) {}


  /**
   * Builds the labelPrefix property from getLabelPrefix() and setLabelPrefix(String), caching the
   * String class on first use.
   */
  public PropertyDescriptor labelPrefixPropertyDescriptor() {
    PropertyDescriptor result = null;
    try {
      Method getter = null;
      try {
        Class[] parameterTypes = new Class[0];
        getter = getBeanClass().getMethod("getLabelPrefix", parameterTypes);
      }
      catch (Throwable exc) {
        handleException(exc);
        getter = findMethod(getBeanClass(), "getLabelPrefix", 0);
      }
      Method setter = null;
      try {
        Class[] parameterTypes = new Class[1];
        Class param;
        param = stringClass;
        if (param == null)
          try {
            param = Class.forName("java.lang.String");
            stringClass = param;
          }
          catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
          }
        parameterTypes[0] = param;
        setter = getBeanClass().getMethod("setLabelPrefix", parameterTypes);
      }
      catch (Throwable exc) {
        handleException(exc);
        setter = findMethod(getBeanClass(), "setLabelPrefix", 1);
      }
      result = new PropertyDescriptor("labelPrefix", getter, setter);
    }
    catch (Throwable exc) {
      handleException(exc);
      try {
        result = new PropertyDescriptor("labelPrefix", getBeanClass());
      }
      catch (Throwable exc2) {
        handleException(exc2);
        return null;
      }
    }

    return result;
  }


  /**
   * Builds the label property. Its descriptive settings come after the try blocks; result is
   * non-null there because both failure paths return earlier.
   */
  public PropertyDescriptor labelPropertyDescriptor() {
    PropertyDescriptor result = null;
    try {
      Method getter = null;
      try {
        Class[] parameterTypes = new Class[0];
        getter = getBeanClass().getMethod("getLabel", parameterTypes);
      }
      catch (Throwable exc) {
        handleException(exc);
        getter = findMethod(getBeanClass(), "getLabel", 0);
      }
      Method setter = null;
      try {
        Class[] parameterTypes = new Class[1];
        Class param;
        param = jLabelClass;
        if (param == null)
          try {
            // The setter parameter type is loaded by this name. If it cannot be loaded, the exact
            // lookup is skipped and setLabel is found by findMethod instead.
            param = Class.forName("com.sun.java.swing.JLabel");
            jLabelClass = param;
          }
          catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
          }
        parameterTypes[0] = param;
        setter = getBeanClass().getMethod("setLabel", parameterTypes);
      }
      catch (Throwable exc) {
        handleException(exc);
        setter = findMethod(getBeanClass(), "setLabel", 1);
      }
      result = new PropertyDescriptor("label", getter, setter);
    }
    catch (Throwable exc) {
      handleException(exc);
      try {
        result = new PropertyDescriptor("label", getBeanClass());
      }
      catch (Throwable exc2) {
        handleException(exc2);
        return null;
      }
    }
    result.setShortDescription("drawing label");
    result.setValue("preferred", new Boolean(true));

    return result;
  }


  /**
   * Describes the no-argument run method with an empty parameter list.
   */
  public MethodDescriptor runMethodDescriptor() {
    MethodDescriptor result = null;
    try {
      Method method = null;
      try {
        Class[] parameterTypes = new Class[0];
        method = getBeanClass().getMethod("run", parameterTypes);
      }
      catch (Throwable exc) {
        handleException(exc);
        method = findMethod(getBeanClass(), "run", 0);
      }
      try {
        ParameterDescriptor parameterDescriptors[] = new ParameterDescriptor[0];
        result = new MethodDescriptor(method, parameterDescriptors);
      }
      catch (Throwable exc) {
        handleException(exc);
        // If the constructor with parameter descriptors fails, the descriptor is made without
        // parameter details.
        result = new MethodDescriptor(method);
      }
    }
    catch (Throwable exc) {
      handleException(exc);
      return null;
    }
    return result;
  }


  /**
   * Describes showTime(long) and gives its single parameter a name and a display name for tools.
   */
  public MethodDescriptor showTime_longMethodDescriptor() {
    MethodDescriptor result = null;
    try {
      Method method = null;
      try {
        Class[] parameterTypes = new Class[1];
        Class param;
        param = long.class;
        parameterTypes[0] = param;
        method = getBeanClass().getMethod("showTime", parameterTypes);
      }
      catch (Throwable exc) {
        handleException(exc);
        method = findMethod(getBeanClass(), "showTime", 1);
      }
      try {
        ParameterDescriptor parameterDescriptors[] = new ParameterDescriptor[1];
        ParameterDescriptor param = new ParameterDescriptor();
        param.setName("arg1");
        param.setDisplayName("param");
        parameterDescriptors[0] = param;
        result = new MethodDescriptor(method, parameterDescriptors);
      }
      catch (Throwable exc) {
        handleException(exc);
        result = new MethodDescriptor(method);
      }
    }
    catch (Throwable exc) {
      handleException(exc);
      return null;
    }
    return result;
  }


  /**
   * Describes start() and flags it as preferred with a short description; stopMethodDescriptor
   * follows the same steps.
   */
  public MethodDescriptor startMethodDescriptor() {
    MethodDescriptor result = null;
    try {
      Method method = null;
      try {
        Class[] parameterTypes = new Class[0];
        method = getBeanClass().getMethod("start", parameterTypes);
      }
      catch (Throwable exc) {
        handleException(exc);
        method = findMethod(getBeanClass(), "start", 0);
      }
      try {
        ParameterDescriptor parameterDescriptors[] = new ParameterDescriptor[0];
        result = new MethodDescriptor(method, parameterDescriptors);
      }
      catch (Throwable exc) {
        handleException(exc);
        result = new MethodDescriptor(method);
      }
    }
    catch (Throwable exc) {
      handleException(exc);
      return null;
    }
    // Reached only with a built descriptor, since both failure paths above return null.
    result.setShortDescription("start thread");
    result.setValue("preferred", new Boolean(true));

    return result;
  }


  /**
   * Same steps as startMethodDescriptor, applied to stop().
   */
  public MethodDescriptor stopMethodDescriptor() {
    MethodDescriptor result = null;
    try {
      Method method = null;
      try {
        Class[] parameterTypes = new Class[0];
        method = getBeanClass().getMethod("stop", parameterTypes);
      }
      catch (Throwable exc) {
        handleException(exc);
        method = findMethod(getBeanClass(), "stop", 0);
      }
      try {
        ParameterDescriptor parameterDescriptors[] = new ParameterDescriptor[0];
        result = new MethodDescriptor(method, parameterDescriptors);
      }
      catch (Throwable exc) {
        handleException(exc);
        result = new MethodDescriptor(method);
      }
    }
    catch (Throwable exc) {
      handleException(exc);
      return null;
    }
    result.setShortDescription("stop thread");
    result.setValue("preferred", new Boolean(true));

    return result;
  }


}
