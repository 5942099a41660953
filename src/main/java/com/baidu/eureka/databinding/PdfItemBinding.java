/*
 * Exposes the icon, size and title views of the PDF list item layout and holds the PdfEntry bound
 * to them. setPdfEntry is left to a subclass. The inflate and bind overloads all resolve through
 * ViewDataBinding against R.layout.layout_item_pdf_list. They use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.pdf.PdfEntry;

public abstract class PdfItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView pdfIcon;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView titleText;
    /**
     * Written by the subclass's setPdfEntry and returned by getPdfEntry. It stays null until an
     * entry is set.
     */
    @android.databinding.Bindable protected PdfEntry pdfEntry;

    /**
     * The views arrive already found and cast. sizeText and titleText share a type, so their
     * argument order has to match the parameter order.
     */
    protected PdfItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView pdfIcon, TextView sizeText, TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pdfIcon = pdfIcon;
        this.sizeText = sizeText;
        this.titleText = titleText;
    }
    public abstract void setPdfEntry(@Nullable PdfEntry pdfEntry);
    @Nullable
    public PdfEntry getPdfEntry() {
        return pdfEntry;
    }


    @NonNull
    public static PdfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout params and the returned root view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PdfItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PdfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PdfItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_pdf_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PdfItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PdfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the item root gets no layout params from a container.
        return (PdfItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_pdf_list, null, false, bindingComponent);
    }
    @Deprecated
    public static PdfItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from layout_item_pdf_list.
        return (PdfItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_item_pdf_list);
    }
}
