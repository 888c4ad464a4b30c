/*
 * Holds typed references to the ten views of the pop_post_comment layout: the root, an edit box, a
 * button, close and gallery image views, a line, a group and an upload image with its close icon.
 * The inflate overloads build the view tree and pass its root to bind. bind looks up each child by
 * id in a fixed order. It either builds the binding with every view found or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ld.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.comment.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class PopPostCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clGalleryContainer;

    @NonNull
    public final Group groupUploadImg;

    @NonNull
    public final RTextView postCommentBtn;

    @NonNull
    public final AppCompatImageView postCommentClose;

    @NonNull
    public final AppCompatEditText postCommentEdit;

    @NonNull
    public final AppCompatImageView postCommentGallery;

    @NonNull
    public final View postCommentLine;

    @NonNull
    public final RImageView postCommentUploadImg;

    @NonNull
    public final AppCompatImageView postCommentUploadImgClose;

    public PopPostCommentBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout clGalleryContainer, @NonNull Group groupUploadImg,
                                  @NonNull RTextView postCommentBtn, @NonNull AppCompatImageView postCommentClose,
                                  @NonNull AppCompatEditText postCommentEdit,
                                  @NonNull AppCompatImageView postCommentGallery,
                                  @NonNull View postCommentLine, @NonNull RImageView postCommentUploadImg,
                                  @NonNull AppCompatImageView postCommentUploadImgClose) {
        this.rootView = rootView;
        this.clGalleryContainer = clGalleryContainer;
        this.groupUploadImg = groupUploadImg;
        this.postCommentBtn = postCommentBtn;
        this.postCommentClose = postCommentClose;
        this.postCommentEdit = postCommentEdit;
        this.postCommentGallery = postCommentGallery;
        this.postCommentLine = postCommentLine;
        this.postCommentUploadImg = postCommentUploadImg;
        this.postCommentUploadImgClose = postCommentUploadImgClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build layout params from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopPostCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added by hand when attachToParent is true. In
        // that case parent must be non-null or addView throws NullPointerException; the parent is
        // still passed so its layout params apply to the root.
        View root = inflater.inflate(R.layout.pop_post_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopPostCommentBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched, so after a break the error message names that
        // exact id.
        int id;
        // Each null lookup breaks out of this labeled block and skips the constructor. For
        // example, if post_comment_edit is absent, the first four lookups succeed, id equals
        // R.id.post_comment_edit, and the thrown message names that resource.
        missingId: {
            id = R.id.cl_gallery_container;
            // The generic result is cast to the declared type on assignment. A view of the wrong
            // class with this id therefore throws ClassCastException instead of reaching the
            // missing-id path.
            ConstraintLayout clGalleryContainer = ViewBindings.findChildViewById(rootView, id);
            if (clGalleryContainer == null) {
                break missingId;
            }

            id = R.id.group_upload_img;
            Group groupUploadImg = ViewBindings.findChildViewById(rootView, id);
            if (groupUploadImg == null) {
                break missingId;
            }

            id = R.id.post_comment_btn;
            RTextView postCommentBtn = ViewBindings.findChildViewById(rootView, id);
            if (postCommentBtn == null) {
                break missingId;
            }

            id = R.id.post_comment_close;
            AppCompatImageView postCommentClose = ViewBindings.findChildViewById(rootView, id);
            if (postCommentClose == null) {
                break missingId;
            }

            id = R.id.post_comment_edit;
            AppCompatEditText postCommentEdit = ViewBindings.findChildViewById(rootView, id);
            if (postCommentEdit == null) {
                break missingId;
            }

            id = R.id.post_comment_gallery;
            AppCompatImageView postCommentGallery = ViewBindings.findChildViewById(rootView, id);
            if (postCommentGallery == null) {
                break missingId;
            }

            id = R.id.post_comment_line;
            // Declared as plain View, so a view of any class with this id is accepted.
            View postCommentLine = ViewBindings.findChildViewById(rootView, id);
            if (postCommentLine == null) {
                break missingId;
            }

            id = R.id.post_comment_upload_img;
            RImageView postCommentUploadImg = ViewBindings.findChildViewById(rootView, id);
            if (postCommentUploadImg == null) {
                break missingId;
            }

            id = R.id.post_comment_upload_img_close;
            AppCompatImageView postCommentUploadImgClose = ViewBindings.findChildViewById(rootView, id);
            if (postCommentUploadImgClose == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a missing child is
            // reported before a wrong root type.
            return new PopPostCommentBinding((ConstraintLayout) rootView, clGalleryContainer,
                    groupUploadImg, postCommentBtn, postCommentClose, postCommentEdit,
                    postCommentGallery, postCommentLine, postCommentUploadImg,
                    postCommentUploadImgClose);
        }
        // Turns the numeric id into its full resource name so the message identifies the missing
        // view by name instead of by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
