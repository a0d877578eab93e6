/*
 * Describes SimpleProgressDialog to JavaBeans introspection: a bean descriptor, the single
 * read/write property delay, descriptors for run, both setLabel overloads, start and stop, no
 * event sets, and the superclass's BeanInfo as additional information. Each descriptor method
 * first asks reflection for the exact public signature and, if that throws, falls back to
 * findMethod, which matches only by name and argument count. Failures go to an empty
 * handleException, so a builder that cannot recover returns null rather than throwing. Class
 * objects for the bean, String and URL are looked up by name once and kept in static fields.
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

public class SimpleProgressDialogBeanInfo
    extends SimpleBeanInfo {
  /**
   * Filled on first use by getBeanClass, getBeanDescriptor and the setLabel builders; null means
   * not yet loaded.
   */
  static Class simpleProgressDialogClass;
  static Class stringClass;
  static Class urlClass;

  /**
  * This method returns a property descriptor for the delay property.
  * @return java.beans.PropertyDescriptor
  */
  public PropertyDescriptor delayPropertyDescriptor() {
    PropertyDescriptor aPropertyDescriptor = null;
    try {
      try {
        Method getterMethod = null;
        try {
          Class cls = getBeanClass();
          Class params[] = {};
          // An empty parameter array selects the no-argument getDelay.
          getterMethod = cls.getMethod("getDelay", params);
        }
        catch (Throwable e) {
          handleException(e);
          getterMethod = findMethod(getBeanClass(), "getDelay", 0);
        }
        Method setterMethod = null;
        try {
          Class cls = getBeanClass();
          // Long.TYPE is the primitive long, matching setDelay(long); Long.class would not match
          // and would force the name-only fallback.
          Class params[] = {Long.TYPE};
          setterMethod = cls.getMethod("setDelay", params);
        }
        catch (Throwable e) {
          handleException(e);
          setterMethod = findMethod(getBeanClass(), "setDelay", 1);
        }
        aPropertyDescriptor = new PropertyDescriptor("delay",
            getterMethod, setterMethod);
      }
      catch (Throwable e) {
        handleException(e);
        // With this constructor PropertyDescriptor finds getDelay and setDelay itself from the
        // property name by the JavaBeans naming pattern.
        aPropertyDescriptor = new PropertyDescriptor("delay", getBeanClass());
      }
      // If both constructions failed, the descriptor is still null; this call then throws, the
      // outer catch swallows it, and null is returned.
      aPropertyDescriptor.setValue("preferred", new Boolean(true));
    }
    catch (Throwable e) {
      handleException(e);
    }
    return aPropertyDescriptor;
  }

  /**
  * This method returns the method which best matches the requested arguments.
  */
  public static Method findMethod(Class methodClass, String methodName,
                                  int numberArguments) {
    try {
      // getMethods lists only public methods, inherited ones included, in no fixed order.
      Method[] methodList = methodClass.getMethods();
      for (int i = 0; i < methodList.length; i++) {
        // The first name and count match wins; for setLabel with 1 argument both overloads
        // qualify. Example: findMethod(beanClass, "setLabel", 1) could yield either the String or
        // the URL version, depending on that order.
        if (methodList[i].getParameterTypes().length == numberArguments &&
            methodList[i].getName().equals(methodName)) {
          return methodList[i];
        }
      }
    }
    catch (Throwable e) {
      // Returns null both when nothing matches and when reflection throws, so callers cannot tell
      // the two apart.
      return null;
    }
    return null;
  }

  /**
  * This method returns an array containing the additional
  * BeanInfo objects.
  */
  public BeanInfo[] getAdditionalBeanInfo() {
    Class superBeanClass = null;
    try {
      // For SimpleProgressDialog the superclass is JDialog; if the bean descriptor is null, the
      // resulting exception leads to a null return here.
      superBeanClass = getBeanDescriptor().getBeanClass().getSuperclass();
    }
    catch (Throwable e) {
      return null;
    }
    BeanInfo superBeanInfo = null;
    try {
      // Introspecting the superclass lets tools also see what JDialog and its ancestors expose,
      // alongside the features listed here.
      superBeanInfo = Introspector.getBeanInfo(superBeanClass);
    }
    catch (IntrospectionException e) {}
    // A failed introspection leaves superBeanInfo null, and the method returns null instead of an
    // array.
    if (superBeanInfo != null) {
      BeanInfo[] retVal = new BeanInfo[1];
      retVal[0] = superBeanInfo;
      return retVal;
    }
    return null;
  }

  /**
  * This method returns the bean's class object.
  * @return java.lang.Class
  */
  public static Class getBeanClass() {
    Class theClass;
    try {
      // The assignment inside the condition reads the cache once; a missing class turns the
      // checked exception into NoClassDefFoundError, which callers receive unchecked.
      if ( (theClass = simpleProgressDialogClass) == null) {
        theClass = Class.forName("com.lansato.swing.SimpleProgressDialog");
        simpleProgressDialogClass = theClass;
      }
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return theClass;
  }

  public static String getBeanClassName() {
    // Must name the same class that getBeanClass loads.
    return "com.lansato.swing.SimpleProgressDialog";
  }

  /**
  * This method returns the bean descriptor for this bean.
  * @return java.beans.BeanDescriptor
  */
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor aBeanDescriptor = null;
    try {
      Class cls = null;
      try {
        // Same lookup and cache as getBeanClass, but here the NoClassDefFoundError is caught by
        // the outer handler and the method returns null instead of throwing.
        if ( (cls = simpleProgressDialogClass) == null) {
          cls = Class.forName("com.lansato.swing.SimpleProgressDialog");
          simpleProgressDialogClass = cls;
        }
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      aBeanDescriptor = new BeanDescriptor(cls);
    }
    catch (Throwable e) {}
    return aBeanDescriptor;
  }

  /**
  * This method returns an array containing all of the event set descriptors
  * associated with this bean.
  * @return java.beans.EventSetDescriptor[]
  */
  public EventSetDescriptor[] getEventSetDescriptors() {
    try {
      // An empty array, unlike null, tells the Introspector the bean has no event sets instead of
      // leaving it to discover them by reflection.
      return new EventSetDescriptor[] {
          // no event set descriptors for this bean
      };
    }
    catch (Throwable e) {
      handleException(e);
      return null;
    }
  }

  /**
  * This method returns an array containing all of the method descriptors
  * associated with this bean.
  * @return java.beans.MethodDescriptor[]
  */
  public MethodDescriptor[] getMethodDescriptors() {
    try {
      // The five builders run in this order; a builder that failed contributes a null element
      // rather than shrinking the array.
      return new MethodDescriptor[] {
          runMethodDescriptor(),
          setLabel_javalangStringMethodDescriptor(),
          setLabel_javanetURLMethodDescriptor(),
          startMethodDescriptor(),
          stopMethodDescriptor()};
    }
    catch (Throwable e) {
      handleException(e);
      return null;
    }
  }

  /**
  * This method returns an array containing all of the property descriptors
  * associated with this bean.
  * @return java.beans.PropertyDescriptor[]
  */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // A failed delay builder leaves a single null element here.
      return new PropertyDescriptor[] {
          delayPropertyDescriptor()};
    }
    catch (Throwable e) {
      handleException(e);
      return null;
    }
  }

  /**
  * This method is called to handle an exception thrown by a BeanInfo method.
  */
  private void handleException(Throwable exception) {
  }

  /**
  * This method returns the method descriptor for run()
  * @return java.beans.MethodDescriptor
  */
  public MethodDescriptor runMethodDescriptor() {
    MethodDescriptor aMethodDescriptor = null;
    try {
      Method method = null;
      try {
        Class cls = getBeanClass();
        Class params[] = {};
        // The no-argument run comes from Runnable; unlike the other method builders, this one sets
        // no preferred attribute.
        method = cls.getMethod("run", params);
      }
      catch (Throwable e) {
        handleException(e);
        method = findMethod(getBeanClass(), "run", 0);
      }

      try {
        ParameterDescriptor[] parameterDescriptors = {
        };
        // An empty ParameterDescriptor array records that the method takes no arguments; if this
        // throws, the plainer constructor is used.
        aMethodDescriptor = new MethodDescriptor(method, parameterDescriptors);
      }
      catch (Throwable e) {
        handleException(e);
        aMethodDescriptor = new MethodDescriptor(method);
      }
    }
    catch (Throwable e) {
      handleException(e);
    }
    return aMethodDescriptor;
  }

  /**
  * This method returns the method descriptor for setLabel(java.lang.String iconResourceName)
  * @return java.beans.MethodDescriptor
  */
  public MethodDescriptor setLabel_javalangStringMethodDescriptor() {
    MethodDescriptor aMethodDescriptor = null;
    try {
      Method method = null;
      try {
        Class cls = getBeanClass();
        Class params[] = new Class[1];
        Class theClass = null;
        try {
          // The String class is cached in stringClass on first use.
          if ( (theClass = stringClass) == null) {
            theClass = Class.forName("java.lang.String");
            stringClass = theClass;
          }
        }
        catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        params[0] = theClass;
        // The exact lookup picks setLabel(String); only if it fails does the 1-argument fallback
        // risk returning the URL overload.
        method = cls.getMethod("setLabel", params);
      }
      catch (Throwable e) {
        handleException(e);
        method = findMethod(getBeanClass(), "setLabel", 1);
      }

      try {
        ParameterDescriptor[] parameterDescriptors = {
            new ParameterDescriptor()};
        // The parameter is stored as "arg1" and shown to tools as "name".
        parameterDescriptors[0].setName("arg1");
        parameterDescriptors[0].setDisplayName("name");
        aMethodDescriptor = new MethodDescriptor(method, parameterDescriptors);
      }
      catch (Throwable e) {
        handleException(e);
        aMethodDescriptor = new MethodDescriptor(method);
      }
      // Attaches the named attribute "preferred" as true; the URL setLabel, start and stop
      // builders do the same, run does not.
      aMethodDescriptor.setValue("preferred", new Boolean(true));
    }
    catch (Throwable e) {
      handleException(e);
    }
    return aMethodDescriptor;
  }

  /**
  * This method returns the method descriptor for setLabel(java.net.URL URL)
  * @return java.beans.MethodDescriptor
  */
  public MethodDescriptor setLabel_javanetURLMethodDescriptor() {
    MethodDescriptor aMethodDescriptor = null;
    try {
      Method method = null;
      try {
        Class cls = getBeanClass();
        Class params[] = new Class[1];
        Class theClass = null;
        try {
          if ( (theClass = urlClass) == null) {
            theClass = Class.forName("java.net.URL");
            urlClass = theClass;
          }
        }
        catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        params[0] = theClass;
        // Same steps as the String overload, with java.net.URL cached in urlClass.
        method = cls.getMethod("setLabel", params);
      }
      catch (Throwable e) {
        handleException(e);
        method = findMethod(getBeanClass(), "setLabel", 1);
      }

      try {
        ParameterDescriptor[] parameterDescriptors = {
            new ParameterDescriptor()};
        parameterDescriptors[0].setName("arg1");
        // Shown to tools as "labelURL", while the stored name stays "arg1".
        parameterDescriptors[0].setDisplayName("labelURL");
        aMethodDescriptor = new MethodDescriptor(method, parameterDescriptors);
      }
      catch (Throwable e) {
        handleException(e);
        aMethodDescriptor = new MethodDescriptor(method);
      }
      aMethodDescriptor.setValue("preferred", new Boolean(true));
    }
    catch (Throwable e) {
      handleException(e);
    }
    return aMethodDescriptor;
  }

  /**
  * This method returns the method descriptor for start()
  * @return java.beans.MethodDescriptor
  */
  public MethodDescriptor startMethodDescriptor() {
    MethodDescriptor aMethodDescriptor = null;
    try {
      Method method = null;
      try {
        Class cls = getBeanClass();
        Class params[] = {};
        // start() is resolved with no parameters and, like run, gets an empty parameter list.
        method = cls.getMethod("start", params);
      }
      catch (Throwable e) {
        handleException(e);
        method = findMethod(getBeanClass(), "start", 0);
      }

      try {
        ParameterDescriptor[] parameterDescriptors = {
        };
        aMethodDescriptor = new MethodDescriptor(method, parameterDescriptors);
      }
      catch (Throwable e) {
        handleException(e);
        aMethodDescriptor = new MethodDescriptor(method);
      }
      aMethodDescriptor.setValue("preferred", new Boolean(true));
    }
    catch (Throwable e) {
      handleException(e);
    }
    return aMethodDescriptor;
  }

  /**
  * This method returns the method descriptor for stop()
  * @return java.beans.MethodDescriptor
  */
  public MethodDescriptor stopMethodDescriptor() {
    MethodDescriptor aMethodDescriptor = null;
    try {
      Method method = null;
      try {
        Class cls = getBeanClass();
        Class params[] = {};
        // Same steps as startMethodDescriptor, for stop().
        method = cls.getMethod("stop", params);
      }
      catch (Throwable e) {
        handleException(e);
        method = findMethod(getBeanClass(), "stop", 0);
      }

      try {
        ParameterDescriptor[] parameterDescriptors = {
        };
        aMethodDescriptor = new MethodDescriptor(method, parameterDescriptors);
      }
      catch (Throwable e) {
        handleException(e);
        aMethodDescriptor = new MethodDescriptor(method);
      }
      // If every construction failed, the descriptor is null here; the call throws and the outer
      // catch leads to a null return.
      aMethodDescriptor.setValue("preferred", new Boolean(true));
    }
    catch (Throwable e) {
      handleException(e);
    }
    return aMethodDescriptor;
  }
}
