/*
 * Stand-in for the atomic int counter (kotlinx atomicfu AtomicInt / java AtomicInteger) that
 * SwitchTask kind 1 and AiModelCacheClearer read off a signal holder's `counter` and update by
 * compare-and-set or reset with set(0).
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicCounter extends AtomicInteger {
}
