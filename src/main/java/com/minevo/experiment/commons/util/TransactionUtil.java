/*
 * Runs callbacks when the current Spring-managed transaction ends, choosing by whether it rolled
 * back. Both register methods check isWriteTranscation first. With no active writable transaction,
 * the commit callback runs at once and the rollback callback is dropped. Otherwise a
 * synchronization fires in afterCompletion and picks one callback by the completion status.
 */
package com.minevo.experiment.commons.util;

import lombok.NonNull;

import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class TransactionUtil {
    public static boolean isWriteTranscation() {
        // True only when a real transaction is active and it is not marked read-only.
        return TransactionSynchronizationManager.isActualTransactionActive() && !TransactionSynchronizationManager.isCurrentTransactionReadOnly();
    }

    /**
     * 在事务完成且未回滚后执行回调
     * 如果当前没有写事务，就立即执行回调逻辑
     * @param listener 提交成功时的回调函数
     */
    public static void registerCommitListener(@NonNull TransactionListener listener) {

        if (!isWriteTranscation()) {
            listener.execute();
        } else {
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                @Override
                public void afterCompletion(int status) {
                    // Any status other than rolled back, including unknown, counts as success
                    // here.
                    if (STATUS_ROLLED_BACK != status) {
                        listener.execute();
                    }
                }
            });
        }
    }

    /**
     * 如果事务回滚，则执行回调方法
     * 如果当前没有写事务，则立即返回
     * @param listener 回滚回调方法
     */
    public static void registerRollbackListener(@NonNull TransactionListener listener) {

        if (!isWriteTranscation()) {
            return;
        }

        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
            @Override
            public void afterCompletion(int status) {
                if (STATUS_ROLLED_BACK == status) {
                    listener.execute();
                }
            }
        });
    }

    /**
     * 添加事务回调
     * 提交或者回滚是互斥的，它们同时只能执行一个
     * @param commitListener 提交回调
     * @param rollbackListener 回滚回调
     */
    public static void registerListener(@NonNull TransactionListener commitListener, @NonNull TransactionListener rollbackListener) {
        // The two checks test the same status in opposite ways, so at most one callback runs.
        // Outside a write transaction only the commit callback runs, and it runs immediately.
        registerCommitListener(commitListener);
        registerRollbackListener(rollbackListener);
    }

    public interface TransactionListener {
        void execute();
    }
}
