/*
 * Runs a @Tx method against an in-memory H2 database in a Spring context to check when the commit
 * and rollback callbacks passed to TransactionUtil.registerListener fire. Writer inserts a row,
 * registers callbacks that record an event with the row count seen on a separate connection, and
 * may throw. The context and table are built once before all tests. The static event list is
 * shared by callbacks and assertions, and it is cleared along with the table before each test.
 */
package com.minevo.experiment.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.minevo.experiment.commons.annotation.Tx;
import com.minevo.experiment.commons.exception.ExceptionCode;
import com.minevo.experiment.commons.exception.ServiceException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

class TransactionUtilTest {

    private static AnnotationConfigApplicationContext context;
    private static Writer writer;
    private static JdbcTemplate jdbc;
    /**
     * The callbacks registered inside the static Writer class append here, and each test asserts
     * on the list.
     */
    private static final List<String> events = new ArrayList<>();

    @Configuration
    @EnableTransactionManagement
    static class Config {
        @Bean
        DataSource dataSource() {
            // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection
            // closes; DriverManagerDataSource opens a new connection on each request, so without
            // it the table would be lost between calls.
            return new DriverManagerDataSource("jdbc:h2:mem:tx;DB_CLOSE_DELAY=-1");
        }

        @Bean
        PlatformTransactionManager transactionManager(DataSource dataSource) {
            // The transaction manager and the annotation-driven transaction support are what the
            // @Tx method relies on for its commit and rollback.
            return new DataSourceTransactionManager(dataSource);
        }

        @Bean
        Writer writer(DataSource dataSource) {
            // Writer is a bean, so the tests call it through the context rather than constructing
            // it.
            return new Writer(dataSource);
        }
    }

    static class Writer {
        private final DataSource dataSource;

        Writer(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        @Tx
        public void write(boolean fail) {
            // The insert runs before the callbacks are registered, so each callback can report
            // whether that row was committed.
            new JdbcTemplate(dataSource).update("insert into item(name) values (?)", "a");
            TransactionUtil.registerListener(() -> events.add("commit, committed rows " + committedRows()),
                    () -> events.add("rollback, committed rows " + committedRows()));
            if (fail) {
                // This runtime exception, thrown after registration, rolls the transaction back
                // and reaches the caller.
                throw new ServiceException(ExceptionCode.failed);
            }
        }

        /** Counts on a connection of its own, so it sees only committed rows. */
        int committedRows() {
            try (Connection connection = dataSource.getConnection();
                 ResultSet rs = connection.createStatement().executeQuery("select count(*) from item")) {
                rs.next();
                return rs.getInt(1);
            } catch (SQLException e) {
                // The checked SQLException is rethrown unchecked so callers and callback lambdas
                // need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    @BeforeAll
    static void start() {
        context = new AnnotationConfigApplicationContext(Config.class);
        writer = context.getBean(Writer.class);
        jdbc = new JdbcTemplate(context.getBean(DataSource.class));
        // The table is created once and kept for all tests by the DB_CLOSE_DELAY setting.
        jdbc.execute("create table item(name varchar(10))");
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    @BeforeEach
    void clear() {
        events.clear();
        // The database outlives each test, so the rows are deleted to keep the counts independent.
        jdbc.execute("delete from item");
    }

    @Test
    void commitListenerRunsAfterCommit() {
        writer.write(false);
        // The commit callback sees 1 committed row, so it runs after the commit, not before it.
        assertEquals(Collections.singletonList("commit, committed rows 1"), events);
    }

    @Test
    void serviceExceptionRollsBackAndRunsOnlyRollbackListener() {
        assertThrows(ServiceException.class, () -> writer.write(true));
        // Only the rollback callback fires, and it sees no committed row.
        assertEquals(Collections.singletonList("rollback, committed rows 0"), events);
        assertEquals(0, writer.committedRows());
    }

    @Test
    void outsideTransactionCommitListenerRunsAtOnceAndRollbackIsDropped() {
        // With no transaction active, the commit callback runs at once and the rollback callback
        // is never run.
        TransactionUtil.registerListener(() -> events.add("commit"), () -> events.add("rollback"));
        assertEquals(Collections.singletonList("commit"), events);
    }
}
