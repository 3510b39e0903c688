// Stand-in for Realm (io.realm), written for this project: the real native core cannot run on the JVM.
package io.realm;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The database: stored objects by class name, kept in memory and written with Java serialization to
 * files/default.realm on every commit. Stored objects never leave it; callers get deep copies.
 */
public class Realm {

    private static final String FILE_NAME = "default.realm";

    private static File directory;
    private static Realm instance;

    private final File file;
    // class name -> stored objects of that class, in the order they were stored
    private final HashMap<String, List<Object>> tables;

    private Realm(File file) {
        this.file = file;
        this.tables = file.exists() ? read(file) : new HashMap<>();
    }

    public static void init(Context context) {
        directory = context.getFilesDir();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (directory == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using the database");
        }
        // One shared instance per database file; another files dir (e.g. a new app) opens its own.
        File file = new File(directory, FILE_NAME);
        if (instance == null || !instance.file.equals(file)) {
            instance = new Realm(file);
        }
        return instance;
    }

    /**
     * Nothing to prepare: changes apply in memory at once and reach the file on commit.
     */
    public void beginTransaction() {
    }

    /**
     * Works without beginTransaction. Realm throws IllegalStateException for writes outside a
     * transaction.
     */
    public void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new io.realm.internal.IOException(e);
        }
    }

    /**
     * Stores a deep copy of the object and, under their own classes, of the objects it links to.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        store(object);
        return copy(object);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copy(object);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz.getName(), name -> new ArrayList<>());
    }

    void delete(Class<?> clazz, Object stored) {
        // By identity: the models' equals methods are not safe to call.
        table(clazz).removeIf(object -> object == stored);
    }

    private void store(Object object) {
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                store(value);
            } else if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    if (item instanceof RealmModel) {
                        store(item);
                    }
                }
            }
        }
        List<Object> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object keyValue = get(key, object);
            // An object with the same key is replaced. Realm's copyToRealm throws on a duplicate
            // primary key.
            table.removeIf(stored -> Objects.equals(get(key, stored), keyValue));
        }
        table.add(copy(object));
    }

    /**
     * Reads the field of that name, private or inherited.
     */
    static Object get(Object object, String name) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(name)) {
                return get(field, object);
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + object.getClass().getName());
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Deep copy by serializing and reading back.
     */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(object);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (E) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new io.realm.internal.IOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, List<Object>> read(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (HashMap<String, List<Object>>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new io.realm.internal.IOException(e);
        }
    }
}
