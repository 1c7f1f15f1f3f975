/*
 * Splits a total across items by weight so that the parts add up exactly to the total. apportion
 * checks the items and sorts a copy of them by ascending weight. doApportion then gives the first
 * item its share of what remains, rounded down to the total's scale, and recurses on the rest. The
 * last item gets whatever is left. simpleApportion wraps plain weights in SimpleApportionItem and
 * returns the amounts in the order of the input weights.
 */
package com.minevo.experiment.commons.util;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

import org.springframework.util.CollectionUtils;

/**
 * 将一个总数按权重比例拆分成多个数，拆分结果之和等于总数
 *
 * apportion支持任意实现了ApportionItem的数据结构，
 * simpleApportion是针对SimpleApportionItem的简便方法，直接按权重列表返回拆分结果
 *
 */
public class ApportionUtil {
    /**
     * Decimal places kept in each weight ratio before it is multiplied by the remaining total.
     */
    private static final int RATE_SCALE = 20;

    /**
     *将一共total拆分成多个能加起来是total的拆分项
     * @param total 要拆分的总金额
     * @param items 允许拆分得到的项目
     */
    public static <T> void apportion(@NonNull BigDecimal total, @NonNull List<? extends ApportionItem> items) {
        if (items.isEmpty()) {
            throw new RuntimeException("平摊项不能为空");
        }
        // Zero weights are allowed. If all remaining weights are zero, those items share the rest
        // equally.
        if (items.stream().filter(item -> item.getWeight() == null || item.getWeight().compareTo(BigDecimal.ZERO) < 0).count() > 0) {
            throw new RuntimeException("平摊比重必须大于等于0");
        }
        // doApportion sorts and empties this copy, while the caller's list keeps its order.
        // Sorting ascending means the largest weight is processed last and absorbs the rounding
        // remainder.
        List<ApportionItem> innerItems = Lists.newArrayList(items);
        innerItems.sort((a, b) -> a.getWeight().compareTo(b.getWeight()));

        doApportion(total, innerItems);
    }

    /**
     * 出最终结果的方法。
     * 这是一个递归逻辑：每次拆出当前项后，用剩余的total继续拆分剩余的项目，
     * 使拆分结果之和正好等于输入的total
     */
    private static <T> void doApportion(BigDecimal total, List<? extends ApportionItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        Iterator<? extends ApportionItem> it = items.iterator();
        ApportionItem curItem = it.next();

        //最后一项一定要等于总数减去已拆分的所有项目（否则会有细小误差）
        BigDecimal apportedAmount = null;
        if (items.size() == 1) {
            apportedAmount = total;
        } else {
            BigDecimal sumWeight = items.stream().map(item -> item.getWeight()).reduce(BigDecimal.ZERO, BigDecimal::add);
            // Example with a total of 10.00 and weights 1, 1, 1: the first item gets 1/3 of 10.00
            // rounded down to 3.33, and the second gets half of 6.67, again 3.33. The last item
            // gets the remaining 3.34. Amounts keep the total's scale, so a total of 10 at scale 0
            // yields whole numbers. If all remaining weights are zero, each item instead gets 1/n
            // of what remains.
            apportedAmount = (sumWeight.signum() == 0 ? BigDecimal.ONE.divide(BigDecimal.valueOf(items.size()), RATE_SCALE, RoundingMode.DOWN)
                    : curItem.getWeight().divide(sumWeight, RATE_SCALE, RoundingMode.DOWN))
                    .multiply(total).setScale(total.scale(), RoundingMode.DOWN);
        }

        curItem.setApportedAmount(apportedAmount);
        total = total.subtract(apportedAmount);

        // Removing the processed item shrinks the list, so the recursive call handles only the
        // rest and stops on an empty list. This needs a modifiable list, which the copy made in
        // apportion provides.
        it.remove();

        doApportion(total, items);
    }

    /**
     * 本方法是简便的方法
     * 可以直接得到一组List，表示所有权重(权重项目之和可以不等于1)得到的拆分项目
     */
    public static <T> List<BigDecimal> simpleApportion(@NonNull BigDecimal total, @NonNull List<BigDecimal> weights) {

        // The wrappers stay in input order, because apportion sorts only its own copy, so the
        // returned amounts line up with the weights.
        List<SimpleApportionItem> simpleItems = weights.stream().map(weight -> new SimpleApportionItem(weight)).collect(Collectors.toList());
        apportion(total, simpleItems);
        return simpleItems.stream().map(item -> item.getApportedAmount()).collect(Collectors.toList());
    }

    public interface ApportionItem {
        /**
         * 这里实现一定要求每个item都存在权重weight
         * @return ApportionItem的权重
         */
        BigDecimal getWeight();

        /**
         * 这里一定要求每个实现都提供一个set方法
         * @param apportedAmount 实现ApportionItem的类需要自行设计apportedAmount数据结构(它是拆分得到的结果)
         */
        void setApportedAmount(BigDecimal apportedAmount);
    }

    /**
     * 一个简单的ApportionItem实现
     */
    @Getter
    public static class SimpleApportionItem implements ApportionItem {
        /**
         * Only the amount can be set; the weight is fixed at construction.
         */
        @Setter
        private BigDecimal apportedAmount;
        private BigDecimal weight;

        public SimpleApportionItem(BigDecimal weight) {
            this.weight = weight;
        }
    }
}
