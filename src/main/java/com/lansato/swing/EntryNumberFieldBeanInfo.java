/*
 * Describes the EntryNumberField component to JavaBeans tools: its six properties, fourteen public
 * methods, icons and bean descriptor, all of which the Introspector reads through the BeanInfo
 * getters. Each descriptor builder first looks up the target method by its exact signature and
 * falls back to findMethod, which matches on name and parameter count only; every failure goes to
 * the empty handleException, so a builder can return null instead of throwing.
 * getPropertyDescriptors and getMethodDescriptors put those builders' results into arrays.
 * getBeanClass and getBeanDescriptor share the static entryNumberFieldClass cache, and
 * getAdditionalBeanInfo chains in the superclass's BeanInfo so that inherited features are merged.
 */
package com.lansato.swing;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.lang.reflect.Method;

/**
 * Extends SimpleBeanInfo, so any BeanInfo getter not overridden here keeps that class's default,
 * and getIcon can use its inherited loadImage helper.
 */
public class EntryNumberFieldBeanInfo extends java.beans.SimpleBeanInfo
{
    /**
     * Builds the descriptor for the no-argument beep method. If both descriptor constructors
     * throw, the outer catch leaves mdf1 null, and that null is passed straight into
     * getMethodDescriptors' array.
     */
    public java.beans.MethodDescriptor beepMethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          // An exact public lookup with no parameter types. If it throws, the fallback picks the
          // first public method named beep with zero parameters, or null if there is none.
          method = getBeanClass().getMethod("beep", new Class[]{});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "beep", 0);
        }
        try {
          // The fallback below builds the same descriptor without parameter metadata, so a failure
          // here still yields a usable descriptor.
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
        // Expert descriptors are the ones a builder tool may hide from its basic view. It is the
        // only method descriptor in this class flagged this way.
        mdf1.setExpert(true);
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * Describes the boolean beepOnErrors property through isBeepOnErrors and
     * setBeepOnErrors(boolean). If the explicit constructor throws, the two-argument fallback
     * instead derives the accessors from the property name by the JavaBeans naming rules. If that
     * fails too, the result is null.
     */
    public java.beans.PropertyDescriptor beepOnErrorsPropertyDescriptor() {
      java.beans.PropertyDescriptor res = null;
      try {
        try {
          Method getter;
          try {
            getter = getBeanClass().getMethod("isBeepOnErrors", new Class[]{});
          } catch (Throwable t) {
            handleException(t);
            getter = findMethod(getBeanClass(), "isBeepOnErrors", 0);
          }
          Method setter;
          try {
            setter = getBeanClass().getMethod("setBeepOnErrors", new Class[]{boolean.class});
          } catch (Throwable t) {
            handleException(t);
            setter = findMethod(getBeanClass(), "setBeepOnErrors", 1);
          }
          res = new java.beans.PropertyDescriptor("beepOnErrors", getter, setter);
        } catch(Throwable t) {
          handleException(t);
          res = new java.beans.PropertyDescriptor("beepOnErrors", getBeanClass());
        }
        // Marking the property bound tells tools to expect PropertyChangeEvents when it changes.
        // This runs for whichever constructor succeeded, and is skipped if res stayed null.
        res.setBound(true);
      } catch(Throwable t) {
        handleException(t);
      }
      return res;
    }
    /**
     * Same pattern as beepOnErrors, for an int property. Integer.TYPE here is int.class, so the
     * exact lookup matches only setDigitsAfterDP(int), not an Integer overload.
     */
    public java.beans.PropertyDescriptor digitsAfterDPPropertyDescriptor() {
      java.beans.PropertyDescriptor res = null;
      try {
        try {
          Method getter;
          try {
            getter = getBeanClass().getMethod("getDigitsAfterDP", new Class[]{});
          } catch (Throwable t) {
            handleException(t);
            getter = findMethod(getBeanClass(), "getDigitsAfterDP", 0);
          }
          Method setter;
          try {
            setter = getBeanClass().getMethod("setDigitsAfterDP", new Class[]{Integer.TYPE});
          } catch (Throwable t) {
            handleException(t);
            setter = findMethod(getBeanClass(), "setDigitsAfterDP", 1);
          }
          res = new java.beans.PropertyDescriptor("digitsAfterDP", getter, setter);
        } catch(Throwable t) {
          handleException(t);
          res = new java.beans.PropertyDescriptor("digitsAfterDP", getBeanClass());
        }
        res.setBound(true);
      } catch(Throwable t) {
        handleException(t);
      }
      return res;
    }
    /**
     * Int property digitsBeforeDP, built exactly like digitsAfterDP: an exact lookup, then a
     * name-and-arity fallback, then the naming-convention constructor.
     */
    public java.beans.PropertyDescriptor digitsBeforeDPPropertyDescriptor() {
      java.beans.PropertyDescriptor res = null;
      try {
        try {
          Method getter;
          try {
            getter = getBeanClass().getMethod("getDigitsBeforeDP", new Class[]{});
          } catch (Throwable t) {
            handleException(t);
            getter = findMethod(getBeanClass(), "getDigitsBeforeDP", 0);
          }
          Method setter;
          try {
            setter = getBeanClass().getMethod("setDigitsBeforeDP", new Class[]{Integer.TYPE});
          } catch (Throwable t) {
            handleException(t);
            setter = findMethod(getBeanClass(), "setDigitsBeforeDP", 1);
          }
          res = new java.beans.PropertyDescriptor("digitsBeforeDP", getter, setter);
        } catch(Throwable t) {
          handleException(t);
          res = new java.beans.PropertyDescriptor("digitsBeforeDP", getBeanClass());
        }
        res.setBound(true);
      } catch(Throwable t) {
        handleException(t);
      }
      return res;
    }
    /**
     * Discards every exception routed here, so each fallback runs silently and the only sign of a
     * failure is a null descriptor.
     */
    private void handleException(Throwable t) {
    }
    // Fallback lookup: first public method with the given name and argument count.
    public static Method findMethod(Class cl,
                                    String name,
                                    int args) {
        // Class.getMethods returns public methods, including inherited ones, in no guaranteed
        // order. With overloads of the same arity, such as setValue(double) and setValue(long),
        // whichever is listed first is returned.
        try {
            Method[] mthds = cl.getMethods();
            for (int i = 0; i < mthds.length; i++) {
                Method m = mthds[i];
                if (m.getParameterTypes().length == args &&
                    m.getName().equals(name)) {
                    // First match wins; a null cl or any reflection error lands in the empty catch
                    // below and the method returns null.
                    return m;
                }
            }
        } catch (Throwable t) {
        }
        return null;
    }
    /**
     * Supplies the superclass's full BeanInfo so the Introspector merges inherited properties and
     * methods, with this BeanInfo taking precedence over it. The superclass comes from
     * getBeanDescriptor, so if that returned null, the NullPointerException is caught and null is
     * returned.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        Class superclass;
        try {
            superclass = getBeanDescriptor().getBeanClass().getSuperclass();
        } catch (Throwable t) {
            return null;
        }
        BeanInfo superBeanInfo = null;
        try {
            // An IntrospectionException leaves superBeanInfo null, and the method then returns
            // null rather than an empty array.
            superBeanInfo = Introspector.getBeanInfo(superclass);
        } catch (IntrospectionException ex) {
        }
        if (superBeanInfo != null) {
            // The array has exactly one element: the BeanInfo of the direct superclass only. The
            // Introspector's own result for that superclass already includes the levels above it.
            BeanInfo[] beanInfoArray = new BeanInfo[1];
            beanInfoArray[0] = superBeanInfo;
            return beanInfoArray;
        }
        return null;
    }
    /**
     * Lazily filled cache of the EntryNumberField Class. It is read and written by both
     * getBeanClass and getBeanDescriptor, and is not synchronized.
     */
    static Class entryNumberFieldClass = null;

    // Resolves the bean class by name once and caches it.
    public static Class getBeanClass() {
        // The field is copied into a local once, so the null check and the return use the same
        // value.
        Class cls = entryNumberFieldClass;
         if (cls == null){
            try {
                cls = entryNumberFieldClass = Class.forName("com.lansato.swing.EntryNumberField");
            } catch (ClassNotFoundException ex) {
                // A missing class becomes an Error. In the descriptor builders it is caught by
                // their Throwable handlers, so every descriptor comes back null instead of failing
                // introspection.
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }
        return cls;
    }

    /**
     * Must stay equal to the name passed to Class.forName in getBeanClass and getBeanDescriptor.
     */
    public static String getBeanClassName() {
        return "com.lansato.swing.EntryNumberField";
    }
    /**
     * Repeats getBeanClass's lazy loading inline. The display name is the fully qualified class
     * name, and the short description is the text tools show as a tooltip or summary.
     */
    public BeanDescriptor getBeanDescriptor() {
      BeanDescriptor beanDescriptor=null;
      try {
        Class cls = entryNumberFieldClass;
         if (cls == null){
            try {
                cls = entryNumberFieldClass = Class.forName("com.lansato.swing.EntryNumberField");
            } catch (ClassNotFoundException ex) {
                // This Error is swallowed by the outer catch below, so getBeanDescriptor returns
                // null when the class cannot be loaded.
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }
        beanDescriptor = new BeanDescriptor( cls );
        beanDescriptor.setDisplayName( "com.lansato.swing.EntryNumberField" );
        beanDescriptor.setShortDescription( "Entry Number Field" );
      } catch(Throwable t) {
      }
      return beanDescriptor;
    }
    /**
     * Descriptor for the int getter getDigitsAfterDP, with an empty parameter list. It is listed
     * both as a method here and as a property reader in digitsAfterDPPropertyDescriptor.
     */
    public java.beans.MethodDescriptor getDigitsAfterDPMethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          method = getBeanClass().getMethod("getDigitsAfterDP", new Class[]{});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "getDigitsAfterDP", 0);
        }
        try {
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * Descriptor for getDigitsBeforeDP with no parameters; if both lookups and both constructions
     * fail, it returns null.
     */
    public java.beans.MethodDescriptor getDigitsBeforeDPMethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          method = getBeanClass().getMethod("getDigitsBeforeDP", new Class[]{});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "getDigitsBeforeDP", 0);
        }
        try {
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * An empty array states that the bean has no event sets at all. Returning null instead would
     * make the Introspector fall back to reflection and discover listener methods itself.
     */
    public java.beans.EventSetDescriptor[] getEventSetDescriptors() {
      java.beans.EventSetDescriptor[] res;
      try {
        res = new java.beans.EventSetDescriptor[]{};
      } catch(Throwable t) {
        handleException(t);
        res = null;
      }
      return res;
    }

/**
     * Gets the bean's <code>Images</code>.
     *
     * @param iconType The requested icon type for the bean.
     */
  public java.awt.Image getIcon(int iconType) {
    // The four ifs test distinct constants, so at most one runs; an unrecognised iconType returns
    // null. The leading slash makes each path absolute on the classpath, and loadImage yields null
    // when the resource is missing.
    java.awt.Image iconImage = null;

    if (iconType == BeanInfo.ICON_COLOR_16x16) {
        iconImage = loadImage("/vyx/util/gui/entrytextfield/EntryTextFieldIconColor16.gif");
    }
    if (iconType == BeanInfo.ICON_MONO_16x16) {
        iconImage = loadImage("/vyx/util/gui/entrytextfield/EntryTextFieldIconMono16.gif");
    }
    if (iconType == BeanInfo.ICON_COLOR_32x32) {
        iconImage = loadImage("/vyx/util/gui/entrytextfield/EntryTextFieldIconColor32.gif");
    }
    if (iconType == BeanInfo.ICON_MONO_32x32) {
        iconImage = loadImage("/vyx/util/gui/entrytextfield/EntryTextFieldIconMono32.gif");
   }
   return iconImage;
  }

    /**
     * Descriptor for getIntegerValue, the reader of the read-only integerValue property.
     */
    public java.beans.MethodDescriptor getIntegerValueMethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          method = getBeanClass().getMethod("getIntegerValue", new Class[]{});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "getIntegerValue", 0);
        }
        try {
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * Lists the fourteen methods advertised to tools, in this order. Any entry can be null because
     * each builder swallows its own failures. A null return from the catch tells the Introspector
     * to find the methods by reflection.
     */
    public java.beans.MethodDescriptor[] getMethodDescriptors() {
      java.beans.MethodDescriptor[] mdfs;
      try {
        mdfs = new java.beans.MethodDescriptor[]{beepMethodDescriptor(),
                                                 getDigitsAfterDPMethodDescriptor(),
                                                 getDigitsBeforeDPMethodDescriptor(),
                                                 getIntegerValueMethodDescriptor(),
                                                 getValueMethodDescriptor(),
                                                 isBeepOnErrorsMethodDescriptor(),
                                                 isPositiveOnlyMethodDescriptor(),
                                                 main_javalangString__MethodDescriptor(),
                                                 setBeepOnErrors_booleanMethodDescriptor(),
                                                 setDigitsAfterDP_intMethodDescriptor(),
                                                 setDigitsBeforeDP_intMethodDescriptor(),
                                                 setPositiveOnly_booleanMethodDescriptor(),
                                                 setValue_doubleMethodDescriptor(),
                                                 setValue_longMethodDescriptor()};
      } catch(Throwable t) {
        handleException(t);
        mdfs = null;
      }
      return mdfs;
    }

  /**
   * The six property descriptors, in the same alphabetical order as their builders; integerValue
   * is the only one without a setter. As with the methods, an individual entry may be null.
   */
  public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
    java.beans.PropertyDescriptor[] pdfs;
    try {
      pdfs = new java.beans.PropertyDescriptor[]{beepOnErrorsPropertyDescriptor(),
                                                 digitsAfterDPPropertyDescriptor(),
                                                 digitsBeforeDPPropertyDescriptor(),
                                                 integerValuePropertyDescriptor(),
                                                 positiveOnlyPropertyDescriptor(),
                                                 valuePropertyDescriptor()};
    } catch(Throwable t) {
      handleException(t);
      pdfs = null;
    }
    return pdfs;
  }
    /**
     * Descriptor for getValue, which valuePropertyDescriptor also uses as the value property's
     * reader.
     */
    public java.beans.MethodDescriptor getValueMethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          method = getBeanClass().getMethod("getValue", new Class[]{});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "getValue", 0);
        }
        try {
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * Read-only property: passing null as the write method leaves the descriptor without a setter.
     * The two-argument fallback below derives both a reader and a writer by naming convention, so
     * it does not describe the same read-only property.
     */
    public java.beans.PropertyDescriptor integerValuePropertyDescriptor() {
      java.beans.PropertyDescriptor res = null;
      try {
        try {
          Method getter;
          try {
            getter = getBeanClass().getMethod("getIntegerValue", new Class[]{});
          } catch (Throwable t) {
            handleException(t);
            getter = findMethod(getBeanClass(), "getIntegerValue", 0);
          }
          // read-only property
          res = new java.beans.PropertyDescriptor("integerValue", getter, null);
        } catch(Throwable t) {
          handleException(t);
          res = new java.beans.PropertyDescriptor("integerValue", getBeanClass());
        }
        res.setBound(true);
      } catch(Throwable t) {
        handleException(t);
      }
      return res;
    }
    /**
     * Descriptor for the boolean reader isBeepOnErrors, matched by its exact empty signature
     * first.
     */
    public java.beans.MethodDescriptor isBeepOnErrorsMethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          method = getBeanClass().getMethod("isBeepOnErrors", new Class[]{});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "isBeepOnErrors", 0);
        }
        try {
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * Descriptor for isPositiveOnly, which also serves as the positiveOnly property's reader.
     */
    public java.beans.MethodDescriptor isPositiveOnlyMethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          method = getBeanClass().getMethod("isPositiveOnly", new Class[]{});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "isPositiveOnly", 0);
        }
        try {
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * Describes the static main(String[]) entry point. The exact lookup needs String[].class from
     * stringArrayClass; the fallback takes the first public method named main with one parameter.
     */
    public java.beans.MethodDescriptor main_javalangString__MethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          method = getBeanClass().getMethod("main", new Class[]{stringArrayClass()});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "main", 1);
        }
        try {
          // The single parameter gets the programmatic name arg1 and the display name args, which
          // is what tools show.
          java.beans.ParameterDescriptor pd1 = new java.beans.ParameterDescriptor();
          pd1.setName("arg1");
          pd1.setDisplayName("args");
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{pd1});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * Boolean property with isPositiveOnly as reader and setPositiveOnly(boolean) as writer,
     * declared bound like the other read-write properties.
     */
    public java.beans.PropertyDescriptor positiveOnlyPropertyDescriptor() {
      java.beans.PropertyDescriptor res = null;
      try {
        try {
          Method getter;
          try {
            getter = getBeanClass().getMethod("isPositiveOnly", new Class[]{});
          } catch (Throwable t) {
            handleException(t);
            getter = findMethod(getBeanClass(), "isPositiveOnly", 0);
          }
          Method setter;
          try {
            setter = getBeanClass().getMethod("setPositiveOnly", new Class[]{boolean.class});
          } catch (Throwable t) {
            handleException(t);
            setter = findMethod(getBeanClass(), "setPositiveOnly", 1);
          }
          res = new java.beans.PropertyDescriptor("positiveOnly", getter, setter);
        } catch(Throwable t) {
          handleException(t);
          res = new java.beans.PropertyDescriptor("positiveOnly", getBeanClass());
        }
        res.setBound(true);
      } catch(Throwable t) {
        handleException(t);
      }
      return res;
    }
    /**
     * Boolean.TYPE is the same primitive class as the boolean.class used in
     * beepOnErrorsPropertyDescriptor, so both resolve the same setter.
     */
    public java.beans.MethodDescriptor setBeepOnErrors_booleanMethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          method = getBeanClass().getMethod("setBeepOnErrors", new Class[]{Boolean.TYPE});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "setBeepOnErrors", 1);
        }
        try {
          java.beans.ParameterDescriptor pd1 = new java.beans.ParameterDescriptor();
          pd1.setName("arg1");
          pd1.setDisplayName("newBeepOnErrors");
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{pd1});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * Descriptor for setDigitsAfterDP(int), whose one parameter is shown to tools as
     * newDigitsAfterDP.
     */
    public java.beans.MethodDescriptor setDigitsAfterDP_intMethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          method = getBeanClass().getMethod("setDigitsAfterDP", new Class[]{Integer.TYPE});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "setDigitsAfterDP", 1);
        }
        try {
          java.beans.ParameterDescriptor pd1 = new java.beans.ParameterDescriptor();
          pd1.setName("arg1");
          pd1.setDisplayName("newDigitsAfterDP");
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{pd1});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * Descriptor for setDigitsBeforeDP(int), whose parameter is shown as newDigitsBeforeDP.
     */
    public java.beans.MethodDescriptor setDigitsBeforeDP_intMethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          method = getBeanClass().getMethod("setDigitsBeforeDP", new Class[]{Integer.TYPE});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "setDigitsBeforeDP", 1);
        }
        try {
          java.beans.ParameterDescriptor pd1 = new java.beans.ParameterDescriptor();
          pd1.setName("arg1");
          pd1.setDisplayName("newDigitsBeforeDP");
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{pd1});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * Descriptor for setPositiveOnly(boolean), whose parameter is shown as newPositiveOnly.
     */
    public java.beans.MethodDescriptor setPositiveOnly_booleanMethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          method = getBeanClass().getMethod("setPositiveOnly", new Class[]{Boolean.TYPE});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "setPositiveOnly", 1);
        }
        try {
          java.beans.ParameterDescriptor pd1 = new java.beans.ParameterDescriptor();
          pd1.setName("arg1");
          pd1.setDisplayName("newPositiveOnly");
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{pd1});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * The double overload of setValue. If the exact lookup fails, findMethod cannot tell the
     * overloads apart. Both this builder and setValue_longMethodDescriptor would then get
     * whichever one-argument setValue getMethods lists first, so both descriptors could wrap the
     * same Method.
     */
    public java.beans.MethodDescriptor setValue_doubleMethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          method = getBeanClass().getMethod("setValue", new Class[]{Double.TYPE});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "setValue", 1);
        }
        try {
          java.beans.ParameterDescriptor pd1 = new java.beans.ParameterDescriptor();
          pd1.setName("arg1");
          pd1.setDisplayName("newValue");
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{pd1});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * The long overload of setValue, looked up with Long.TYPE. It appears only as a method
     * descriptor, because valuePropertyDescriptor uses the double overload as the property writer.
     */
    public java.beans.MethodDescriptor setValue_longMethodDescriptor() {
      java.beans.MethodDescriptor mdf1 = null;
      try {
        Method method;
        try {
          method = getBeanClass().getMethod("setValue", new Class[]{Long.TYPE});
        } catch (Throwable t) {
          handleException(t);
          method = findMethod(getBeanClass(), "setValue", 1);
        }
        try {
          java.beans.ParameterDescriptor pd1 = new java.beans.ParameterDescriptor();
          pd1.setName("arg1");
          pd1.setDisplayName("newValue");
          mdf1 = new java.beans.MethodDescriptor(method, new java.beans.ParameterDescriptor[]{pd1});
        } catch (Throwable t) {
          handleException(t);
          mdf1 = new java.beans.MethodDescriptor(method);
        }
      } catch (Throwable t) {
        handleException(t);
      }
      return mdf1;
    }
    /**
     * The value property pairs getValue with setValue(double). If the two methods' types disagree,
     * the explicit constructor throws and the naming-convention fallback runs instead.
     */
    public java.beans.PropertyDescriptor valuePropertyDescriptor() {
      java.beans.PropertyDescriptor res = null;
      try {
        try {
          Method getter;
          try {
            getter = getBeanClass().getMethod("getValue", new Class[]{});
          } catch (Throwable t) {
            handleException(t);
            getter = findMethod(getBeanClass(), "getValue", 0);
          }
          Method setter;
          try {
            setter = getBeanClass().getMethod("setValue", new Class[]{Double.TYPE});
          } catch (Throwable t) {
            handleException(t);
            setter = findMethod(getBeanClass(), "setValue", 1);
          }
          res = new java.beans.PropertyDescriptor("value", getter, setter);
        } catch(Throwable t) {
          handleException(t);
          res = new java.beans.PropertyDescriptor("value", getBeanClass());
        }
        res.setBound(true);
      } catch(Throwable t) {
        handleException(t);
      }
      return res;
    }

  /**
   * Lazily filled cache for the String[] class, used only by the main method's exact lookup.
   */
  static Class stringArrayClass = null;

  private static Class stringArrayClass() {
    Class cls = stringArrayClass;
    if (cls == null) {
      try {
        // Class.forName accepts the JVM binary name of an array type, so this returns
        // String[].class. The error conversion below mirrors getBeanClass.
        cls = stringArrayClass = Class.forName("[Ljava.lang.String;");
      } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
      }
    }
    return cls;
  }
}
