/*
 * Builds an ordered batch of database steps that runs as one DBService.Action: each builder call
 * appends an anonymous Action to commands and returns this for chaining, and process later replays
 * them in insertion order against the given helper and DaoSet. Record steps get their DAO from the
 * DaoSet, table steps go through TableUtils and then update the DaoSet so later steps see the new
 * or dropped table, and query steps hand results to caller callbacks during the run. A guard step
 * or any SQLException stops the batch at that point and leaves later steps unrun.
 */
package com.yy.cim.conversation.db;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.yy.cim.CIM;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

public final class DBActions implements DBService.Action {

    /**
     * Steps in the order they were added; process and toString both walk this list and nothing
     * removes from it, so a batch replays every step each time it is processed.
     */
    private List<DBService.Action> commands = new ArrayList<>();

    /**
     * Checked only when its guard step is reached during process, so it can see the effects of
     * earlier steps, such as values stored by query callbacks.
     */
    public interface Guarder {
        boolean shouldBreak();
    }

    /**
     * Called synchronously inside process with the list the DAO returned, on whatever thread runs
     * the batch.
     */
    public interface QueryAcceptor<R> {
        void onQueryResults(List<R> items);
    }

    /**
     * Receives the row found by queryById, or null when the DAO finds no row for that id.
     */
    public interface QueryOneAcceptor<R> {
        void onQueryResult(R item);
    }

    /**
     * Inserts model with the DAO the DaoSet picks: when tableConfig is null or has no table name
     * the DAO is keyed by the model's runtime class, otherwise by the config's table name.
     */
    public <T> DBActions create(@NonNull final T model, final DatabaseTableConfig<T> tableConfig) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                // The runtime class is used, so a subclass instance gets a DAO for the subclass
                // when no table name is given.
                Dao<T, ?> dao = daoSet.create(tableConfig, (Class<T>) model.getClass());
                dao.create(model);
            }

            @Override
            public String toString() {
                String ret = "Create | model: " + model;
                if (tableConfig != null) {
                    ret += ", table: " + tableConfig.getTableName();
                }
                return ret;
            }
        });
        return this;
    }

    /**
     * Same DAO lookup as create, but the row is inserted only if the DAO finds no row with the
     * same id.
     */
    public <T> DBActions createIfNotExists(@NonNull final T model, final DatabaseTableConfig<T> tableConfig) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                Dao<T, ?> dao = daoSet.create(tableConfig, (Class<T>) model.getClass());
                dao.createIfNotExists(model);
            }

            @Override
            public String toString() {
                String ret = "createIfNotExists | model: " + model;
                if (tableConfig != null) {
                    ret += ", table: " + tableConfig.getTableName();
                }
                return ret;
            }
        });
        return this;
    }

    /**
     * The table name must be set because the DaoSet key comes from it here; a null name fails the
     * assertion when the step is added, not when the batch runs.
     */
    public <T> DBActions createTableIfNeeded(@NonNull final DatabaseTableConfig<T> tableConfig) {
        Assert.assertNotNull("使用tableConfigs新建数据表时，必须为其指定数据表名", tableConfig.getTableName());
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                // Creating the table, clearing DaoManager's global cache and then asking the
                // DaoSet for a DAO leaves a DAO cached for this table before any later step in the
                // batch uses it.
                TableUtils.createTableIfNotExists(openHelper.getConnectionSource(), tableConfig);
                DaoManager.clearCache();
                daoSet.create(tableConfig, null);
            }

            @Override
            public String toString() {
                return "CreateTableIfNeeded | table: " + tableConfig.getTableName();
            }
        });
        return this;
    }

    /**
     * Class-based form of the method above; the DaoSet key is the class name, so later record
     * steps with a null or nameless config share this DAO.
     */
    public <T> DBActions createTableIfNeeded(@NonNull final Class<T> modelClass) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                TableUtils.createTableIfNotExists(openHelper.getConnectionSource(), modelClass);
                DaoManager.clearCache();
                daoSet.create(null, modelClass);
            }

            @Override
            public String toString() {
                return "CreateTableIfNeeded | modelClass: " + modelClass.getSimpleName();
            }
        });
        return this;
    }

    /**
     * The supplied action runs at its position in the batch, and any SQLException it throws stops
     * the batch just like a built-in step.
     */
    public DBActions custom(@NonNull DBService.Action action) {
        commands.add(action);
        return this;
    }

    /**
     * Removes the row through the same DAO lookup as create; ORMLite matches the row by the
     * model's id.
     */
    public <T> DBActions delete(@NonNull final T model, final DatabaseTableConfig<T> tableConfig) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                Dao<T, ?> dao = daoSet.create(tableConfig, (Class<T>) model.getClass());
                dao.delete(model);
            }

            @Override
            public String toString() {
                String ret = "Delete | model: " + model;
                if (tableConfig != null) {
                    ret += ", table: " + tableConfig.getTableName();
                }
                return ret;
            }
        });
        return this;
    }

    /**
     * Empties the table but keeps the table and its cached DAO; the name check happens when the
     * step is added.
     */
    public <T> DBActions deleteAll(@NonNull final DatabaseTableConfig<T> tableConfig) {
        Assert.assertNotNull("使用tableConfigs进行数据清除时，必须为其指定数据表名", tableConfig.getTableName());
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                TableUtils.clearTable(openHelper.getConnectionSource(), tableConfig);
            }

            @Override
            public String toString() {
                return "DeleteAll | table: " + tableConfig.getTableName();
            }
        });
        return this;
    }

    /**
     * Clears the table mapped from modelClass; the DaoSet is left as it is.
     */
    public <T> DBActions deleteAll(@NonNull final Class<T> modelClass) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                TableUtils.clearTable(openHelper.getConnectionSource(), modelClass);
            }

            @Override
            public String toString() {
                return "DeleteAll | modelClass: " + modelClass.getSimpleName();
            }
        });
        return this;
    }

    /**
     * The config must carry a table name: the DaoSet is given no class here, so a missing name
     * fails its key assertion when the step runs.
     */
    public <T, I> DBActions deleteById(@NonNull final DatabaseTableConfig<T> tableConfig, @NonNull final I id) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                Dao<T, I> dao = (Dao<T, I>) daoSet.create(tableConfig, null);
                dao.deleteById(id);
            }

            @Override
            public String toString() {
                return "DeleteById | table: " + tableConfig.getTableName() + ", id: " + id;
            }
        });
        return this;
    }

    public <T, I> DBActions deleteById(@NonNull final Class<T> modelClass, @NonNull final I id) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                Dao<T, I> dao = (Dao<T, I>) daoSet.create(null, modelClass);
                dao.deleteById(id);
            }

            @Override
            public String toString() {
                return "DeleteById | modelClass: " + modelClass.getSimpleName() + ", id: " + id;
            }
        });
        return this;
    }

    /**
     * Drops with errors ignored, so a missing table does not stop the batch; the DaoSet entry is
     * then removed so a later step builds a fresh DAO instead of reusing the one bound to the
     * dropped table.
     */
    public <T> DBActions dropTableIfExist(@NonNull final DatabaseTableConfig<T> tableConfig) {
        Assert.assertNotNull("使用tableConfigs移除数据表时，必须为其指定数据表名", tableConfig.getTableName());
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                TableUtils.dropTable(openHelper.getConnectionSource(), tableConfig, true);
                DaoManager.clearCache();
                daoSet.remove(tableConfig, null);
            }

            @Override
            public String toString() {
                return "DropTableIfExist | table: " + tableConfig.getTableName();
            }
        });
        return this;
    }

    public <T> DBActions dropTableIfExist(@NonNull final Class<T> modelClass) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                TableUtils.dropTable(openHelper.getConnectionSource(), modelClass, true);
                DaoManager.clearCache();
                daoSet.remove(null, modelClass);
            }

            @Override
            public String toString() {
                return "DropTableIfExist | modelClass: " + modelClass.getSimpleName();
            }
        });
        return this;
    }

    /**
     * Adds a checkpoint: when guarder.shouldBreak() returns true at run time the step throws
     * CIMSQLBreakByGuard carrying errIfBreak, which, being an SQLException, ends process before
     * any later step; DBServiceImpl reports a null errIfBreak as success and any other as a
     * failure.
     */
    public DBActions guard(final CIM.Error errIfBreak, @NonNull final Guarder guarder) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws DBService.CIMSQLBreakByGuard {
                if (guarder.shouldBreak()) {
                    throw new DBService.CIMSQLBreakByGuard(errIfBreak);
                }
            }

            @Override
            public String toString() {
                return "Guard";
            }
        });
        return this;
    }

    @Override
    public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
        // No catch here, so the first exception propagates out and skips the remaining steps; this
        // loop does not undo steps that already ran.
        for (DBService.Action action : commands) {
            action.process(openHelper, daoSet);
        }
    }

    /**
     * Passes every row of the named table to acceptor during the run.
     */
    public <T> DBActions queryAll(@NonNull final DatabaseTableConfig<T> tableConfig, @NonNull final QueryAcceptor acceptor) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                Dao<T, ?> dao = daoSet.create(tableConfig, null);
                List<T> all = dao.queryForAll();
                acceptor.onQueryResults(all);
            }

            @Override
            public String toString() {
                return "QueryAll | table: " + tableConfig;
            }
        });
        return this;
    }

    public <T> DBActions queryAll(@NonNull final Class<T> modelClass, @NonNull final QueryAcceptor acceptor) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                Dao<T, ?> dao = daoSet.create(null, modelClass);
                List<T> all = dao.queryForAll();
                acceptor.onQueryResults(all);
            }

            @Override
            public String toString() {
                return "QueryAll | modelClass: " + modelClass.getSimpleName();
            }
        });
        return this;
    }

    /**
     * Looks the row up by primary key through the class-keyed DAO and hands the result, possibly
     * null, to acceptor.
     */
    public <T, ID> DBActions queryById(@NonNull final Class<T> modelClass, @NonNull final ID id, @NonNull final QueryOneAcceptor acceptor) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                Dao<T, ID> dao = (Dao<T, ID>) daoSet.create(null, modelClass);
                T result = dao.queryForId(id);
                acceptor.onQueryResult(result);
            }

            @Override
            public String toString() {
                return "QueryById | modelClass: " + modelClass.getSimpleName() + ", id: " + id;
            }
        });
        return this;
    }

    /**
     * Runs plain code in sequence with the database steps, for example to act on values an earlier
     * query callback collected before a later guard checks them; it cannot throw SQLException.
     */
    public DBActions run(@NonNull final Runnable action) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) {
                action.run();
            }

            @Override
            public String toString() {
                return action.toString();
            }
        });
        return this;
    }

    @Override
    public String toString() {
        // A single step prints bare; otherwise each step is braced and joined, so two steps give
        // "DBActions{{Guard}, {DeleteAll | modelClass: Foo}}" and an empty batch gives
        // "DBActions{}".
        if (commands.size() == 1) {
            return commands.get(0).toString();
        } else {
            List<String> parts = new ArrayList<>();
            for (DBService.Action action : commands) {
                parts.add("{" + action.toString() + "}");
            }
            return "DBActions{" + TextUtils.join(", ", parts) + "}";
        }
    }

    /**
     * Updates the row that matches the model's id, using the same DAO lookup as create.
     */
    public <T> DBActions update(@NonNull final T model, final DatabaseTableConfig<T> tableConfig) {
        commands.add(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper openHelper, DBService.DaoSet daoSet) throws SQLException {
                Dao<T, ?> dao = daoSet.create(tableConfig, (Class<T>) model.getClass());
                dao.update(model);
            }

            @Override
            public String toString() {
                String ret = "Update | model: " + model;
                if (tableConfig != null) {
                    ret += ", table: " + tableConfig.getTableName();
                }
                return ret;
            }
        });
        return this;
    }


}
