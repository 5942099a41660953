/*
 * Fallback provider for entities whose type has no registered provider, registered under
 * TYPE_UNRECOGNIZED. Each row is a plain TextView built in code. In debug builds, binding writes
 * the adapter position, the resolved type and a recursive reflection dump of the entity; otherwise
 * the text stays empty.
 */
package com.baidu.eureka.widget.recyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.conf.AppConfig;

import org.apache.commons.lang3.builder.RecursiveToStringStyle;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Unrecognized data handle
 */
public class UnrecognizedProvider extends ItemProvider<Object, UnrecognizedProvider.UnrecognizedViewHolder> {

    UnrecognizedProvider() {
        super(ItemProviderPool.TYPE_UNRECOGNIZED);
    }

    /**
     * if is debug, show some debug info.
     */
    protected void showDebugInfo(TextView textView, Object object, int position) {
        // Outside debug builds the TextView receives no text.
        if (AppConfig.isDebug) {
            StringBuilder builder = new StringBuilder();
            builder.append("[You have a unregister type Position: ").append(position).append("] \n");
            if (object == null) {
                builder.append("[Item is null]");
            } else {
                // Shows the raw string from resolveViewType, which is the type that found no
                // provider.
                builder.append("[").append("Type is ").append(ItemProviderPool.resolveViewType(object)).append("] \n");
                // RecursiveToStringStyle also prints the fields of nested objects, not just their
                // identities.
                builder.append("[").append(ToStringBuilder.reflectionToString(object, new RecursiveToStringStyle())).append("]");
            }

            textView.setText(builder.toString());
        }
    }


    @NonNull
    @Override
    protected UnrecognizedViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return new UnrecognizedViewHolder(new TextView(parent.getContext()));
    }

    @Override
    protected void bindViewHolder(@NonNull UnrecognizedViewHolder holder, @NonNull Object t) {
        // The position comes from getAdapterPosition and may be -1.
        showDebugInfo(holder.textView, t, this.getPosition(holder));
    }

    /**
     * TextView holder
     */
    public static class UnrecognizedViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public UnrecognizedViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }

}
