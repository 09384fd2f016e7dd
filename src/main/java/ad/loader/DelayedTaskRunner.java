/*
 * Schedules delayed Runnables on a Handler without giving the caller's Runnable to the Handler
 * directly. postDelayed wraps each task in a TaskNode, links the node in right after the head of a
 * doubly linked list, and posts the node's WeakTask. When the WeakTask fires it unlinks its node
 * and then runs the task if it is still reachable. removeTask walks the same list to find the
 * WeakTask for a Runnable and removes it from the Handler queue. One ReentrantLock, created by the
 * runner and passed to every node, guards all list changes.
 */
package ad.loader;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 延迟定时任务调度器。
 *
 * <p>基于 {@link Handler#postDelayed(Runnable, long)} 构建了一层弱引用隔离封装：
 * 外部业务所持有的 {@link Runnable} 不直接作为 {@code postDelayed} 的参数传入 Handler，
 * 而是由本类为其包裹一层 {@link WeakTask}。
 *
 * <p>Handler 只持有 WeakTask，WeakTask 以弱引用指向业务 Runnable 与其链表节点；
 * 任务执行前先将节点从链表中移除。
 */
public class DelayedTaskRunner {

    /**
     * Created with Handler's no-argument constructor, so posted tasks run on the looper of the
     * thread that built the runner.
     */
    public final CallbackHandler handler;

    // 全局任务链表头，用于维护 Runnable → WeakTask 的映射，查找时线性遍历。
    @VisibleForTesting
    public final TaskNode taskList;
    /**
     * Shared by the head node and every node added later; it must be reentrant because findHandle
     * calls unlink while it already holds the lock.
     */
    public Lock lock = new ReentrantLock();

    /**
     * 封装外部 Runnable 的弱引用任务。
     *
     * <p>执行时先将对应节点从链表中移除；业务 Runnable 已被回收时不执行。
     */
    public static class WeakTask implements Runnable {
        public final WeakReference<Runnable> taskRef;
        public final WeakReference<TaskNode> nodeRef;

        public WeakTask(WeakReference<Runnable> taskRef, WeakReference<TaskNode> nodeRef) {
            this.taskRef = taskRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // Both references are read before unlinking; while the runner keeps its list, a linked
            // node and its task are held strongly through it, so neither can be cleared before
            // this point.
            Runnable task = taskRef.get();
            TaskNode node = nodeRef.get();
            // Unlinking before running means that a removeTask call made from inside the task no
            // longer finds this node.
            if (node != null) {
                node.unlink();
            }
            if (task != null) {
                task.run();
            }
        }
    }

    /**
     * 全局任务链表的节点。
     */
    public static class TaskNode {
        @NonNull
        public final Runnable task;
        @NonNull
        public final WeakTask handle;
        @NonNull
        public Lock lock;
        @Nullable
        public TaskNode prev;
        @Nullable
        public TaskNode next;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable task) {
            this.task = task;
            this.lock = lock;
            // 弱引用指向 task 和本 node，由 WeakTask 交给 Handler 持有。
            this.handle = new WeakTask(new WeakReference<>(task), new WeakReference<>(this));
        }

        /**
         * 通过业务 runnable 查找对应的 WeakTask，并将其节点移出链表。
         */
        @Nullable
        public WeakTask findHandle(Runnable task) {
            this.lock.lock();
            try {
                // The search starts after the receiver, so the head, whose task is null, is never
                // matched. Tasks are compared by identity, and because append inserts at the
                // front, the newest node for a Runnable is found first. Example: posting r twice
                // and then calling removeTask(r) cancels only the second post.
                TaskNode node = next;
                while (node != null) {
                    if (node.task == task) return node.unlink();
                    node = node.next;
                }
            } finally {
                this.lock.unlock();
            }
            return null;
        }

        /**
         * 线程安全地将节点插入到本节点之后（链表头部）。
         */
        public void append(@NonNull TaskNode node) {
            this.lock.lock();
            try {
                // Inserts right after the head: with head ⇄ A, appending B gives head ⇄ B ⇄ A.
                if (this.next != null) {
                    this.next.prev = node;
                }
                node.next = this.next;
                this.next = node;
                node.prev = this;
            } finally {
                this.lock.unlock();
            }
        }

        /**
         * 从链表中移除自身，返回自身对应的 {@link WeakTask}。
         * 使用共享的 lock 保证并发安全。
         */
        public WeakTask unlink() {
            this.lock.lock();
            try {
                // Calling this on a node that is already unlinked changes nothing, because prev
                // and next are null, and it still returns the same handle.
                if (this.prev != null) {
                    this.prev.next = this.next;
                }
                if (this.next != null) {
                    this.next.prev = this.prev;
                }
                this.prev = null;
                this.next = null;
            } finally {
                this.lock.unlock();
            }
            return this.handle;
        }
    }

    /**
     * 将消息转交给弱引用持有的 {@link Handler.Callback}；引用为空时忽略。
     */
    public static class CallbackHandler extends Handler {
        public final WeakReference<Callback> callbackRef = null;

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) return;
            Callback cb = callbackRef.get();
            if (cb == null) return;
            cb.handleMessage(msg);
        }
    }

    public DelayedTaskRunner() {
        // The head is a sentinel that holds no task; nothing here unlinks it, so every new node
        // always has a predecessor.
        this.taskList = new TaskNode(this.lock, null);
        this.handler = new CallbackHandler();
    }

    /**
     * Rejects null before a node is built, so every linked node except the head carries a task;
     * the returned WeakTask is the object that gets posted.
     */
    public final WeakTask addTask(@NonNull Runnable task) {
        Objects.requireNonNull(task, "Runnable can't be null");
        TaskNode node = new TaskNode(this.lock, task);
        this.taskList.append(node);
        return node.handle;
    }

    /**
     * 延迟一定时间后执行给出的任务。
     * 流程：创建 WeakTask 并注册至全局链表，再交给 Handler#postDelayed。
     * 倒计时结束后先 unlink 链表再运行任务。
     *
     * @param task  业务任务
     * @param delay 延迟毫秒
     * @return true 加入延迟队列成功
     */
    public final boolean postDelayed(Runnable task, long delay) {
        // Returns the result of Handler.postDelayed; the delay is counted in milliseconds from
        // now.
        return handler.postDelayed(addTask(task), delay);
    }

    /**
     * 取消尚未执行的延迟任务。
     */
    public final void removeTask(Runnable task) {
        // Unlinks the matched node before removing its callback. If the task already ran, its node
        // was unlinked at that time, so nothing is found and the Handler is not touched.
        WeakTask handle = taskList.findHandle(task);
        if (handle != null) {
            handler.removeCallbacks(handle);
        }
    }

}
