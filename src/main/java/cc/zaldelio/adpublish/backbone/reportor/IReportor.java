/*
 * Contract for objects that upload one kind of data when report is called.
 */
package cc.zaldelio.adpublish.backbone.reportor;

public interface IReportor {
    void report();
}
