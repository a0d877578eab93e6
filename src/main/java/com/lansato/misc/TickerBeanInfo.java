/*
 * Describes the Ticker bean to JavaBeans introspection: a bean descriptor, seven property
 * descriptors, nineteen method descriptors, one event set named tickerEvent, and the superclass's
 * BeanInfo as additional info. Each descriptor helper resolves its methods the same way, with an
 * exact getMethod lookup on the class from getBeanClass and, if that throws, findMethod matching
 * only name and parameter count. Three static Class fields cache classes loaded by name and are
 * filled by whichever method needs them first. Caught failures go to handleException and then to a
 * fallback descriptor or null, so the descriptor methods report problems through their results
 * rather than by throwing.
 */
package com.lansato.misc;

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

/**
 * BeanInfo class for the Ticker class
 */

public class TickerBeanInfo extends SimpleBeanInfo {

	/**
	 * Describes addTickerEventListener with one parameter labelled newListener. The exact lookup
	 * needs the listener interface, loaded by name and cached in tickerEventListenerClass. If
	 * loading or lookup throws, the inner catch takes the first public one-argument method with
	 * this name, and null comes back only when both descriptor constructions fail.
	 */
	public MethodDescriptor addTickerEventListener_comlansatomisceventTickerEventListenerMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("addTickerEventListener", new Class[] {(tickerEventListenerClass != null ? tickerEventListenerClass : (tickerEventListenerClass = Class.forName("com.lansato.misc.event.TickerEventListener")))});
			} catch (Throwable exc) {
				handleException(exc);
					// This fallback ignores parameter types, so any public one-argument overload
					// named addTickerEventListener can be picked.
					method = findMethod(getBeanClass(), "addTickerEventListener", 1);
			}

			try {
				ParameterDescriptor[] parameters = new ParameterDescriptor[1];
				parameters[0] = new ParameterDescriptor();
				// The internal name is the generic arg1; the display name newListener is the label
				// a tool shows for the argument.
				parameters[0].setName("arg1");
				parameters[0].setDisplayName("newListener");
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				// Still describes the method, only without argument names.
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Builds the read-write delay property from getDelay() and setDelay(long), each resolved
	 * exactly and then by name and argument count. If the three-argument PropertyDescriptor
	 * constructor rejects that pair, the two-argument form rediscovers the accessors by naming
	 * convention on Ticker. If that also throws, null is returned and lands as an element of
	 * getPropertyDescriptors.
	 */
	public PropertyDescriptor delayPropertyDescriptor() {
		try {
			try {
				Method getter = null;
				try {
					getter = getBeanClass().getMethod("getDelay", new Class[] {});
				} catch (Throwable exc) {
					handleException(exc);
					getter = findMethod(getBeanClass(), "getDelay", 0);
				}

				Method setter = null;
				try {
					setter = getBeanClass().getMethod("setDelay", new Class[] {Long.TYPE});
				} catch (Throwable exc) {
					handleException(exc);
					setter = findMethod(getBeanClass(), "setDelay", 1);
				}

				PropertyDescriptor pd = new PropertyDescriptor("delay", getter, setter);
				return pd;
			} catch (Throwable exc) {
				handleException(exc);
				// Convention-based lookup: for the name delay it searches Ticker for getDelay and
				// setDelay itself, independent of the methods found above.
				PropertyDescriptor pd = new PropertyDescriptor("delay", getBeanClass());
				return pd;
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Scans the public methods of sourceClass, inherited ones included, and returns the first
	 * whose parameter count and then name match, ignoring parameter types. For example, with
	 * setMaxTime(long) and setMaxTime(long, long), a count of 1 yields only the first and a count
	 * of 2 only the second. getMethods has no guaranteed order, so two overloads of equal arity
	 * could yield either one. Returns null when nothing matches or anything throws, for instance
	 * on a null sourceClass.
	 */
	public static Method findMethod(Class sourceClass, String methodName, int parameterCount) {
		try {
			Method[] methods = sourceClass.getMethods();
			for (int i = 0; i < methods.length; i++) {
				Method method = methods[i];
				// make sure method signature matches
				Class[] parameterTypes = method.getParameterTypes();
				if (parameterTypes.length != parameterCount)
				continue;
				if (!method.getName().equals(methodName))
				continue;
				return method;
			}
			// if we made it this far, we didn't find a match
			return null;
		} catch (Throwable exc) {
			return null;
		}
	}

	/**
	 * Gives the Introspector the BeanInfo of Ticker's superclass, so inherited properties, methods
	 * and events are merged in. Returns null, meaning no additional info, when the bean descriptor
	 * cannot be built or the superclass cannot be introspected.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		Class beanClass = null;
		try {
			// getBeanDescriptor returns null on failure, so this chain then throws, and the catch
			// turns that into a null result.
			beanClass = getBeanDescriptor().getBeanClass().getSuperclass();
		} catch (Throwable exc) {
			return null;
		}
		BeanInfo superBeanInfo = null;
		try {
			superBeanInfo = Introspector.getBeanInfo(beanClass);
		} catch (IntrospectionException exc) {
		}
		// An IntrospectionException above leaves superBeanInfo null and falls through to the final
		// return null.
		if (superBeanInfo != null) {
			BeanInfo[] additional = new BeanInfo[1];
			additional[0] = superBeanInfo;
			return additional;
		}
		return null;
	}

	/**
	 * Cache of TickerEvent, the parameter type of onTick; only the onTick descriptor fills it.
	 */
	static Class tickerEventClass;

	/**
	 * Cache of the listener interface, set by the first method that loads it with Class.forName
	 * and reused by the add/remove, event set and onTick lookups.
	 */
	static Class tickerEventListenerClass;

	/**
	 * Cache of Ticker, shared by getBeanClass and getBeanDescriptor; none of the three caches is
	 * ever reset.
	 */
	static Class tickerClass;

	/**
	 * Loads Ticker once and caches it. A missing class escapes from here as NoClassDefFoundError,
	 * but every caller in this class wraps the call in a Throwable catch, which turns that error
	 * into a fallback or null.
	 */
	public static Class getBeanClass() {
		if (tickerClass == null) {
			try {
				tickerClass = Class.forName("com.lansato.misc.Ticker");
			} catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
		}
		return tickerClass;
	}

	/**
	 * Must stay identical to the class name passed to Class.forName for the bean class; nothing
	 * here checks the two against each other.
	 */
	public static String getBeanClassName() {
		return "com.lansato.misc.Ticker";
	}

	/**
	 * Builds a descriptor with no customizer class and returns null instead of throwing if Ticker
	 * cannot be loaded.
	 */
	public BeanDescriptor getBeanDescriptor() {
		try {
			BeanDescriptor bd = new BeanDescriptor((tickerClass != null ? tickerClass : (tickerClass = Class.forName("com.lansato.misc.Ticker"))));
			return bd;
		} catch (Throwable exc) {
			return null;
		}
	}

	/**
	 * Describes the no-argument getDelay; the empty ParameterDescriptor array matches its zero
	 * parameters. getMaxTicks, getMaxTime, getMaxValue, getMinValue, getValueIncrement, getValue,
	 * run, start and stop are described with this same lookup-then-fallback shape.
	 */
	public MethodDescriptor getDelayMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("getDelay", new Class[] {});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "getDelay", 0);
			}

			try {
				ParameterDescriptor[] parameters = {
				};
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Exposes the single event set tickerEvent. If its builder returns null, the array still holds
	 * one null element; this catch covers only a failure while building the array.
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			EventSetDescriptor[] esd = {
				tickerEventEventSetDescriptor(),
			};
			return esd;
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Zero-argument descriptor for getMaxTicks; the fallback asks findMethod for a count of 0.
	 */
	public MethodDescriptor getMaxTicksMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("getMaxTicks", new Class[] {});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "getMaxTicks", 0);
			}

			try {
				ParameterDescriptor[] parameters = {
				};
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Zero-argument descriptor for getMaxTime; distinct from the two setMaxTime overloads, which
	 * have their own entries.
	 */
	public MethodDescriptor getMaxTimeMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("getMaxTime", new Class[] {});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "getMaxTime", 0);
			}

			try {
				ParameterDescriptor[] parameters = {
				};
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Zero-argument descriptor for getMaxValue, pairing with the int-typed setMaxValue entry.
	 */
	public MethodDescriptor getMaxValueMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("getMaxValue", new Class[] {});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "getMaxValue", 0);
			}

			try {
				ParameterDescriptor[] parameters = {
				};
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Lists nineteen descriptors in a fixed order, including both setMaxTime overloads as separate
	 * entries. Each helper catches its own failures, so a lookup problem shows up as a null
	 * element rather than a missing one. This catch is reached only if building the array itself
	 * throws.
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		try {
			MethodDescriptor[] md = {
				addTickerEventListener_comlansatomisceventTickerEventListenerMethodDescriptor(),
				getDelayMethodDescriptor(),
				getMaxTicksMethodDescriptor(),
				getMaxTimeMethodDescriptor(),
				getMaxValueMethodDescriptor(),
				getMinValueMethodDescriptor(),
				getValueIncrementMethodDescriptor(),
				getValueMethodDescriptor(),
				removeTickerEventListener_comlansatomisceventTickerEventListenerMethodDescriptor(),
				runMethodDescriptor(),
				setDelay_longMethodDescriptor(),
				setMaxTicks_longMethodDescriptor(),
				setMaxTime_longMethodDescriptor(),
				setMaxTime_long_longMethodDescriptor(),
				setMaxValue_intMethodDescriptor(),
				setMinValue_intMethodDescriptor(),
				setValueIncrement_intMethodDescriptor(),
				startMethodDescriptor(),
				stopMethodDescriptor(),
			};
			return md;
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Zero-argument descriptor for getMinValue, pairing with the int-typed setMinValue entry.
	 */
	public MethodDescriptor getMinValueMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("getMinValue", new Class[] {});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "getMinValue", 0);
			}

			try {
				ParameterDescriptor[] parameters = {
				};
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Lists the seven properties. delay, maxTicks and maxTime are resolved with long setters;
	 * maxValue, minValue and valueIncrement with int setters; value has only a getter. A helper
	 * that fails leaves a null element in its slot.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor[] pd = {
				delayPropertyDescriptor(),
				maxTicksPropertyDescriptor(),
				maxTimePropertyDescriptor(),
				maxValuePropertyDescriptor(),
				minValuePropertyDescriptor(),
				valueIncrementPropertyDescriptor(),
				valuePropertyDescriptor(),
			};
			return pd;
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Zero-argument descriptor for getValueIncrement.
	 */
	public MethodDescriptor getValueIncrementMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("getValueIncrement", new Class[] {});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "getValueIncrement", 0);
			}

			try {
				ParameterDescriptor[] parameters = {
				};
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Zero-argument descriptor for getValue; the value property itself is built separately with
	 * extra settings.
	 */
	public MethodDescriptor getValueMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("getValue", new Class[] {});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "getValue", 0);
			}

			try {
				ParameterDescriptor[] parameters = {
				};
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Receives every caught throwable. The body is empty, so callers see only the fallback result
	 * that follows each call.
	 */
	private void handleException(Throwable exc) {
	}

	/**
	 * Same construction as delay, from getMaxTicks() and setMaxTicks(long), with the
	 * convention-based constructor as fallback and null as the last resort.
	 */
	public PropertyDescriptor maxTicksPropertyDescriptor() {
		try {
			try {
				Method getter = null;
				try {
					getter = getBeanClass().getMethod("getMaxTicks", new Class[] {});
				} catch (Throwable exc) {
					handleException(exc);
					getter = findMethod(getBeanClass(), "getMaxTicks", 0);
				}

				Method setter = null;
				try {
					setter = getBeanClass().getMethod("setMaxTicks", new Class[] {Long.TYPE});
				} catch (Throwable exc) {
					handleException(exc);
					setter = findMethod(getBeanClass(), "setMaxTicks", 1);
				}

				PropertyDescriptor pd = new PropertyDescriptor("maxTicks", getter, setter);
				return pd;
			} catch (Throwable exc) {
				handleException(exc);
				PropertyDescriptor pd = new PropertyDescriptor("maxTicks", getBeanClass());
				return pd;
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * setMaxTime is overloaded, so the exact lookup asks for a single long to get the one-argument
	 * form. The fallback's count of 1 also excludes the two-argument overload.
	 */
	public PropertyDescriptor maxTimePropertyDescriptor() {
		try {
			try {
				Method getter = null;
				try {
					getter = getBeanClass().getMethod("getMaxTime", new Class[] {});
				} catch (Throwable exc) {
					handleException(exc);
					getter = findMethod(getBeanClass(), "getMaxTime", 0);
				}

				Method setter = null;
				try {
					setter = getBeanClass().getMethod("setMaxTime", new Class[] {Long.TYPE});
				} catch (Throwable exc) {
					handleException(exc);
					setter = findMethod(getBeanClass(), "setMaxTime", 1);
				}

				PropertyDescriptor pd = new PropertyDescriptor("maxTime", getter, setter);
				return pd;
			} catch (Throwable exc) {
				handleException(exc);
				PropertyDescriptor pd = new PropertyDescriptor("maxTime", getBeanClass());
				return pd;
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * int-typed: setMaxValue is looked up with Integer.TYPE, so a setMaxValue taking another type
	 * would not match exactly and could be reached only through findMethod.
	 */
	public PropertyDescriptor maxValuePropertyDescriptor() {
		try {
			try {
				Method getter = null;
				try {
					getter = getBeanClass().getMethod("getMaxValue", new Class[] {});
				} catch (Throwable exc) {
					handleException(exc);
					getter = findMethod(getBeanClass(), "getMaxValue", 0);
				}

				Method setter = null;
				try {
					setter = getBeanClass().getMethod("setMaxValue", new Class[] {Integer.TYPE});
				} catch (Throwable exc) {
					handleException(exc);
					setter = findMethod(getBeanClass(), "setMaxValue", 1);
				}

				PropertyDescriptor pd = new PropertyDescriptor("maxValue", getter, setter);
				return pd;
			} catch (Throwable exc) {
				handleException(exc);
				PropertyDescriptor pd = new PropertyDescriptor("maxValue", getBeanClass());
				return pd;
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Same int-typed construction as maxValue, using getMinValue and setMinValue(int).
	 */
	public PropertyDescriptor minValuePropertyDescriptor() {
		try {
			try {
				Method getter = null;
				try {
					getter = getBeanClass().getMethod("getMinValue", new Class[] {});
				} catch (Throwable exc) {
					handleException(exc);
					getter = findMethod(getBeanClass(), "getMinValue", 0);
				}

				Method setter = null;
				try {
					setter = getBeanClass().getMethod("setMinValue", new Class[] {Integer.TYPE});
				} catch (Throwable exc) {
					handleException(exc);
					setter = findMethod(getBeanClass(), "setMinValue", 1);
				}

				PropertyDescriptor pd = new PropertyDescriptor("minValue", getter, setter);
				return pd;
			} catch (Throwable exc) {
				handleException(exc);
				PropertyDescriptor pd = new PropertyDescriptor("minValue", getBeanClass());
				return pd;
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Mirrors the add-listener descriptor for removeTickerEventListener, including the newListener
	 * display name and the name-and-count fallback.
	 */
	public MethodDescriptor removeTickerEventListener_comlansatomisceventTickerEventListenerMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("removeTickerEventListener", new Class[] {(tickerEventListenerClass != null ? tickerEventListenerClass : (tickerEventListenerClass = Class.forName("com.lansato.misc.event.TickerEventListener")))});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "removeTickerEventListener", 1);
			}

			try {
				ParameterDescriptor[] parameters = new ParameterDescriptor[1];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("arg1");
				parameters[0].setDisplayName("newListener");
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Describes a public no-argument run. The exact lookup asks for an empty parameter list, so
	 * only a zero-argument run matches.
	 */
	public MethodDescriptor runMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("run", new Class[] {});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "run", 0);
			}

			try {
				ParameterDescriptor[] parameters = {
				};
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Describes setDelay(long) and labels its argument newDelay. The one-argument setters below
	 * follow this shape and differ only in the primitive type requested, long or int, and in the
	 * display name.
	 */
	public MethodDescriptor setDelay_longMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("setDelay", new Class[] {Long.TYPE});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "setDelay", 1);
			}

			try {
				ParameterDescriptor[] parameters = new ParameterDescriptor[1];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("arg1");
				parameters[0].setDisplayName("newDelay");
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * One-argument descriptor for setMaxTicks(long), argument shown as newMaxTicks.
	 */
	public MethodDescriptor setMaxTicks_longMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("setMaxTicks", new Class[] {Long.TYPE});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "setMaxTicks", 1);
			}

			try {
				ParameterDescriptor[] parameters = new ParameterDescriptor[1];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("arg1");
				parameters[0].setDisplayName("newMaxTicks");
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Describes the one-argument setMaxTime(long), argument shown as newMaxTime; the two-argument
	 * overload gets its own descriptor next.
	 */
	public MethodDescriptor setMaxTime_longMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("setMaxTime", new Class[] {Long.TYPE});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "setMaxTime", 1);
			}

			try {
				ParameterDescriptor[] parameters = new ParameterDescriptor[1];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("arg1");
				parameters[0].setDisplayName("newMaxTime");
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Describes setMaxTime(long, long) as an entry separate from the one-argument overload, with
	 * arguments shown as maxTime and del. The fallback count of 2 is what keeps it from landing on
	 * setMaxTime(long).
	 */
	public MethodDescriptor setMaxTime_long_longMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("setMaxTime", new Class[] {Long.TYPE, Long.TYPE});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "setMaxTime", 2);
			}

			try {
				// One descriptor per parameter, in declaration order: index 0 for the first long,
				// index 1 for the second.
				ParameterDescriptor[] parameters = new ParameterDescriptor[2];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("arg1");
				parameters[0].setDisplayName("maxTime");
				parameters[1] = new ParameterDescriptor();
				parameters[1].setName("arg2");
				parameters[1].setDisplayName("del");
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * One-argument descriptor for setMaxValue(int), argument shown as newMaxValue.
	 */
	public MethodDescriptor setMaxValue_intMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("setMaxValue", new Class[] {Integer.TYPE});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "setMaxValue", 1);
			}

			try {
				ParameterDescriptor[] parameters = new ParameterDescriptor[1];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("arg1");
				parameters[0].setDisplayName("newMaxValue");
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * One-argument descriptor for setMinValue(int), argument shown as newMinValue.
	 */
	public MethodDescriptor setMinValue_intMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("setMinValue", new Class[] {Integer.TYPE});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "setMinValue", 1);
			}

			try {
				ParameterDescriptor[] parameters = new ParameterDescriptor[1];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("arg1");
				parameters[0].setDisplayName("newMinValue");
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * One-argument descriptor for setValueIncrement(int), argument shown as newValueIncrement.
	 */
	public MethodDescriptor setValueIncrement_intMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("setValueIncrement", new Class[] {Integer.TYPE});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "setValueIncrement", 1);
			}

			try {
				ParameterDescriptor[] parameters = new ParameterDescriptor[1];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("arg1");
				parameters[0].setDisplayName("newValueIncrement");
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Zero-argument descriptor for start.
	 */
	public MethodDescriptor startMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("start", new Class[] {});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "start", 0);
			}

			try {
				ParameterDescriptor[] parameters = {
				};
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Zero-argument descriptor for stop.
	 */
	public MethodDescriptor stopMethodDescriptor() {
		try {
			Method method = null;
			try {
				method = getBeanClass().getMethod("stop", new Class[] {});
			} catch (Throwable exc) {
				handleException(exc);
					method = findMethod(getBeanClass(), "stop", 0);
			}

			try {
				ParameterDescriptor[] parameters = {
				};
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Builds the tickerEvent set from its single listener method onTick and from the add and
	 * remove registration methods on Ticker, each resolved exactly and then by name and count. If
	 * the explicit constructor throws, the catch rebuilds the set from names alone, so
	 * EventSetDescriptor looks up onTick on the listener interface and the add/remove methods on
	 * Ticker itself. A failure there returns null.
	 */
	public EventSetDescriptor tickerEventEventSetDescriptor() {
		try {
			try {
				MethodDescriptor[] methodDescriptors = new MethodDescriptor[1];
				// Built first; if it comes back null, the array carries a null entry into the
				// constructor below.
				methodDescriptors[0] = tickerEventonTick_comlansatomisceventTickerEventMethodEventDescriptor();
				Method addMethod = null;
				try {
					addMethod = getBeanClass().getMethod("addTickerEventListener", new Class[] {(tickerEventListenerClass != null ? tickerEventListenerClass : (tickerEventListenerClass = Class.forName("com.lansato.misc.event.TickerEventListener")))});
				} catch (Throwable exc) {
					handleException(exc);
					addMethod = findMethod(getBeanClass(), "addTickerEventListener", 1);
				}

				Method removeMethod = null;
				try {
					removeMethod = getBeanClass().getMethod("removeTickerEventListener", new Class[] {(tickerEventListenerClass != null ? tickerEventListenerClass : (tickerEventListenerClass = Class.forName("com.lansato.misc.event.TickerEventListener")))});
				} catch (Throwable exc) {
					handleException(exc);
					removeMethod = findMethod(getBeanClass(), "removeTickerEventListener", 1);
				}

				EventSetDescriptor esd = new EventSetDescriptor("tickerEvent", (tickerEventListenerClass != null ? tickerEventListenerClass : (tickerEventListenerClass = Class.forName("com.lansato.misc.event.TickerEventListener"))), methodDescriptors, addMethod, removeMethod);
				return esd;
			} catch (Throwable exc) {
				handleException(exc);
				String[] listenerMethodNames = new String[1];
				// Must match the listener interface's method name, since this path resolves onTick
				// only by name.
				listenerMethodNames[0] = "onTick";
				EventSetDescriptor esd = new EventSetDescriptor(getBeanClass(), "tickerEvent", (tickerEventListenerClass != null ? tickerEventListenerClass : (tickerEventListenerClass = Class.forName("com.lansato.misc.event.TickerEventListener"))), listenerMethodNames, "addTickerEventListener", "removeTickerEventListener");
				return esd;
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Looks up onTick on the listener interface, not on Ticker, with TickerEvent as the parameter
	 * type; both classes are loaded by name and cached. The fallback accepts any one-argument
	 * onTick on the interface, and the parameter is shown as param.
	 */
	public MethodDescriptor tickerEventonTick_comlansatomisceventTickerEventMethodEventDescriptor() {
		try {
			Method method = null;
			try {
				method = (tickerEventListenerClass != null ? tickerEventListenerClass : (tickerEventListenerClass = Class.forName("com.lansato.misc.event.TickerEventListener"))).getMethod("onTick", new Class[] {(tickerEventClass != null ? tickerEventClass : (tickerEventClass = Class.forName("com.lansato.misc.event.TickerEvent")))});
			} catch (Throwable exc) {
				handleException(exc);
				// Class.forName here can throw again if the interface is missing. That escapes to
				// the outer catch, and the method returns null.
				method = findMethod((tickerEventListenerClass != null ? tickerEventListenerClass : (tickerEventListenerClass = Class.forName("com.lansato.misc.event.TickerEventListener"))), "onTick", 1);
			}

			try {
				ParameterDescriptor[] parameters = new ParameterDescriptor[1];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("arg1");
				parameters[0].setDisplayName("param");
				MethodDescriptor md = new MethodDescriptor(method, parameters);
				return md;
			} catch (Throwable exc) {
				handleException(exc);
				return new MethodDescriptor(method);
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Same int-typed construction as maxValue, using getValueIncrement and setValueIncrement(int).
	 */
	public PropertyDescriptor valueIncrementPropertyDescriptor() {
		try {
			try {
				Method getter = null;
				try {
					getter = getBeanClass().getMethod("getValueIncrement", new Class[] {});
				} catch (Throwable exc) {
					handleException(exc);
					getter = findMethod(getBeanClass(), "getValueIncrement", 0);
				}

				Method setter = null;
				try {
					setter = getBeanClass().getMethod("setValueIncrement", new Class[] {Integer.TYPE});
				} catch (Throwable exc) {
					handleException(exc);
					setter = findMethod(getBeanClass(), "setValueIncrement", 1);
				}

				PropertyDescriptor pd = new PropertyDescriptor("valueIncrement", getter, setter);
				return pd;
			} catch (Throwable exc) {
				handleException(exc);
				PropertyDescriptor pd = new PropertyDescriptor("valueIncrement", getBeanClass());
				return pd;
			}
		} catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Builds the read-only value property: only getValue is resolved and the setter is passed as
	 * null. The convention-based fallback looks for both accessors, so if it throws, pd stays null
	 * and null is returned.
	 */
	public PropertyDescriptor valuePropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				Method getter = null;
				try {
					getter = getBeanClass().getMethod("getValue", new Class[] {});
				} catch (Throwable exc) {
					handleException(exc);
					getter = findMethod(getBeanClass(), "getValue", 0);
				}

				pd = new PropertyDescriptor("value", getter, null);
			} catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("value", getBeanClass());
			}
			// Runs only once pd exists and declares value as bound, which tells tools that changes
			// to it are announced through property change events.
			pd.setBound(true);
			// The editor class is loaded by name. If loading fails, the catch also skips the
			// preferred attribute, because these steps run in order.
			pd.setPropertyEditorClass(Class.forName("sun.beans.editors.IntEditor"));
			// Stores the attribute under the key preferred on the descriptor, as a Boolean true.
			pd.setValue("preferred", new Boolean(true));
		} catch (Throwable exc) {
			handleException(exc);
		}
		// may be partially configured if a later step failed
		return pd;
	}

}
