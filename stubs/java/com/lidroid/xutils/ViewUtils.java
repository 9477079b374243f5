// Stand-in for the xUtils 2 library (com.lidroid.xutils).
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    /**
     * Only activities can be injected here. xUtils also has inject overloads for a View and for a
     * handler object paired with a View or Activity.
     */
    public static void inject(Activity activity) {
        ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
        try {
            for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    ViewInject vi = f.getAnnotation(ViewInject.class);
                    if (vi != null) {
                        f.setAccessible(true);
                        f.set(activity, activity.findViewById(vi.value()));
                    }
                }
                for (Method m : c.getDeclaredMethods()) {
                    bindEvents(activity, m);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void bindEvents(Activity a, Method m) throws ReflectiveOperationException {
        m.setAccessible(true);
        OnClick onClick = m.getAnnotation(OnClick.class);
        if (onClick != null) {
            for (int id : onClick.value()) {
                View v = a.findViewById(id);
                if (v != null) v.setOnClickListener(view -> call(m, a, view));
            }
        }
        OnItemClick onItemClick = m.getAnnotation(OnItemClick.class);
        if (onItemClick != null) {
            AdapterView.OnItemClickListener l = (parent, view, position, id) -> call(m, a, parent, view, position, id);
            for (int id : onItemClick.value()) {
                View v = a.findViewById(id);
                if (v instanceof AdapterView) {
                    ((AdapterView<?>) v).setOnItemClickListener(l);
                } else if (v != null) { // e.g. a pull-to-refresh wrapper around a list
                    v.getClass().getMethod("setOnItemClickListener", AdapterView.OnItemClickListener.class).invoke(v, l);
                }
            }
        }
        OnRadioGroupCheckedChange onGroup = m.getAnnotation(OnRadioGroupCheckedChange.class);
        if (onGroup != null) {
            for (int id : onGroup.value()) {
                RadioGroup g = (RadioGroup) a.findViewById(id);
                if (g != null) g.setOnCheckedChangeListener((group, checkedId) -> call(m, a, group, checkedId));
            }
        }
        OnCompoundButtonCheckedChange onButton = m.getAnnotation(OnCompoundButtonCheckedChange.class);
        if (onButton != null) {
            for (int id : onButton.value()) {
                CompoundButton b = (CompoundButton) a.findViewById(id);
                if (b != null) b.setOnCheckedChangeListener((button, checked) -> call(m, a, button, checked));
            }
        }
    }

    private static void call(Method m, Object target, Object... args) {
        try {
            m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
