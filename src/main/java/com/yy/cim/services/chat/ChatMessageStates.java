/*
 * Defines the states a chat message passes through: Init, Preparing with optional progress,
 * Delivering, Archived, and Failed carrying an error. State is an empty marker interface, and each
 * class overrides toString to give a bracketed label.
 */
package com.yy.cim.services.chat;

import android.support.annotation.NonNull;

import com.yy.cim.CIM;

public final class ChatMessageStates {
    public interface State {
    }

    public static class Init implements State {
        @Override
        public String toString() {
            return "[Init]";
        }
    }

    public static class Preparing implements State {
        @Override
        public String toString() {
            // Preparing prints as ContentProcessing, with the progress appended only when one was
            // given.
            if (mProgress == null) return "[ContentProcessing]";
            return "[ContentProcessing]:" + mProgress;
        }

        /**
         * Empty base type for progress values passed to PrepareCompletion.onProgress.
         */
        public static class PreparingState {
        }

        private PreparingState mProgress = null;

        public Preparing() {
        }

        public Preparing(PreparingState progress) {
            mProgress = progress;
        }
    }

    public static class Delivering implements State {
        @Override
        public String toString() {
            return "[Delivering]";
        }
    }

    public static class Archived implements State {
        @Override
        public String toString() {
            return "[Archived]";
        }
    }

    public static class Failed implements State {
        @Override
        public String toString() {
            return "[Failed: " + error + "]";
        }

        /**
         * ChatMessageStateFactory writes this error's code and description into the Failed string.
         */
        @NonNull
        public final CIM.Error error;

        public Failed(@NonNull CIM.Error error) {
            this.error = error;
        }

    }
}
