package org.nokatag.system;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.query.Query;

/**
 * Stands in for the nokatag framework, which no registry serves: it hands each call on to
 * Hibernate, set up by hibernate.cfg.xml. A call commits on its own, unless it runs between
 * beginTransaction and commitTransaction.
 */
public class DataUtil {
	static final Configuration config = new Configuration().configure();
	private static final SessionFactory factory = config.buildSessionFactory();
	private static final ThreadLocal<Session> current = new ThreadLocal<Session>();

	public static void beginTransaction() {
		current.set(factory.openSession());
		current.get().beginTransaction();
	}

	public static void commitTransaction() {
		try (Session session = current.get()) {
			current.remove();
			session.getTransaction().commit();
		}
	}

	/** Writes over the item's existing row. */
	public static void update(Object item) {
		updateList(Collections.singletonList(item));
	}

	public static void updateList(List items) {
		run(session -> items.forEach(session::update));
	}

	public static void deleteList(List items) {
		run(session -> items.forEach(session::delete));
	}

	/** The one result or null; each value is bound with its own type. */
	public static Object object(String hql, List<DataWhere> wheres) {
		Object[] result = new Object[1];
		run(session -> {
			Query query = session.createQuery(hql);
			for (DataWhere where : wheres) {
				query.setParameter(where.name, where.value, session.getTypeHelper().basic(where.value.getClass()));
			}
			result[0] = query.uniqueResult();
		});
		return result[0];
	}

	private static void run(Consumer<Session> work) {
		if (current.get() != null) {
			work.accept(current.get());
			return;
		}
		try (Session session = factory.openSession()) {
			session.beginTransaction();
			work.accept(session);
			session.getTransaction().commit();
		}
	}
}
