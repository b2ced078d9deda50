/*
 * Contract for combining two lists into one result list.
 */
package app.list.merge;

import java.util.List;

/**
 * List的合并类 ,具体可以根据FirstList和SecondList指定逻辑
 *
 */
public interface ListMerger {

    /**
     * Raw List types, so element types are not checked at compile time.
     */
    List merge(List firstList, List secondList);
}
