/*
 * Walks the live slots of a SparseSlots in index order. position always rests on a live slot or on
 * size, because skipRemoved runs after construction and after every advance. lastIndex lets
 * remove() delete the slot just returned. Each mutating step compares the source's modCount with
 * the value last recorded here.
 */
package unnamed;

import java.util.Iterator;

/**
 * 按索引顺序遍历 SparseSlots 中未删除槽位的迭代器，
 * 根据类型返回条目、键或值。
 * 检测到源在迭代期间被修改时快速失败。
 */
public final class SlotIterator
    implements Iterator, SlotSource {
    /**
     * Entry 迭代器类型的常量标识
     */
    private static final int ENTRY = 0;

    /**
     * 键迭代器类型的常量标识
     */
    private static final int KEY = 1;

    /**
     * 下一次调用next将会返回的槽位索引。
     */
    public int position;

    /**
     * 此迭代器的类型，
     * 可取值：ENTRY、KEY，其他值表示值迭代器 */
    public final int kind;
    /**
     * 当前迭代器正在操作的源对象*/
    public final SparseSlots source;

    /**
     * 上一次next()调用返回的位置，
     * 为 -1 时表示不能调用remove()
     */
    public int lastIndex;
    /**
     * 预期的源修改计数，
     * 用于并发修改检测
     */
    public int expectedModCount;

    /**
     * 构造指定模式的迭代器，
     * 初始化迭代器到第一个槽位。
     */
    public SlotIterator(SparseSlots slots, int kind) {
        this.kind = kind;
        this.source = slots;
        this.lastIndex = -1;
        this.expectedModCount = slots.modCount;
        // Without this skip, a deleted slot 0 would be returned by the first next().
        skipRemoved();
    }

    /**
     * 检查是否存在下一个槽位元素
     * @return「是否存在后续槽位」
     */
    @Override
    public final boolean hasNext() {
        // Valid only because skipRemoved already moved position past deleted slots.
        return position < source.size;
    }

    /**
     * 获取下一个槽元素，
     * 根据迭代器类型返回Entry/Key/Value
     * @return 下一个槽的Entry或Key或Value，取决于模式
     */
    @Override
    public final Object next() {
        switch (kind) {
        case ENTRY: {
            Object ret = null;
            checkForComodification();
            if (position < source.size) {
                // Records the returned slot before advancing, so remove() knows which one to
                // delete.
                int i = lastIndex = position++;
                // The entry is built from the source and the index, not from the key and value
                // read here.
                ret = new SlotEntry(source, i);
                skipRemoved();
            } else {
                // If AdUtils.throwNoSuchElement returns instead of throwing, the method returns
                // null.
                AdUtils.throwNoSuchElement();
            }
            return ret;
        }
        case KEY: {
            Object ret = null;
            checkForComodification();
            if (position < source.size) {
                Object[] k = source.keys;
                int i = lastIndex = position++;
                ret = k[i];
                skipRemoved();
            } else {
                AdUtils.throwNoSuchElement();
            }
            return ret;
        }
        default:
            Object ret = null;
            checkForComodification();
            if (position < source.size) {
                Object[] v = source.values;
                int i = lastIndex = position++;
                ret = v[i];
                skipRemoved();
            } else {
                AdUtils.throwNoSuchElement();
            }
            return ret;
        }
    }

    /**
     * 移除当前迭代元素(next()最后返回的元素)
     */
    @Override
    public final void remove() {
        checkForComodification();
        if (lastIndex != -1) {
            SparseSlots s = source;
            // ensureMutable runs before removeAt so the removal applies to storage the source
            // allows to change.
            s.ensureMutable();
            s.removeAt(lastIndex);
            // Resetting lastIndex makes a second remove() without next() fail. position is not
            // moved because it already points past the removed slot.
            lastIndex = -1;
            // Resyncs after this iterator's own removal, so the next check does not report it as a
            // concurrent change.
            expectedModCount = s.modCount;
        } else {
            MultiFunctionAdapter.throwIllegalState("Call next() before removing " +
                    "element from the iterator.");
        }
    }

    /**
     * 跳过当前位置已删除的槽（状态为负）
     */
    public final void skipRemoved() {
        // Negative state marks a deleted slot; if slots 0 and 1 are negative, position moves from
        // 0 to 2.
        while (position < source.size && source.states[position] < 0) {
            position++;
        }
    }

    /**
     * 检查并发修改，
     * 源在迭代期间被修改时报错
     */
    public final void checkForComodification() {
        // Any change to modCount made outside this iterator since construction or the last
        // remove() fails here.
        if (source.modCount == expectedModCount) return;
        Logger3.throwConcurrentModification();
    }
}
