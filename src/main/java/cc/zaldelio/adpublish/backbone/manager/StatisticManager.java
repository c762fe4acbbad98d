/*
 * Declares an empty manager class that holds no fields and no methods.
 */
package cc.zaldelio.adpublish.backbone.manager;

public class StatisticManager {
}
